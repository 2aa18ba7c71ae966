/*
 * A content provider that returns the same in-memory rows for every query, whatever the URI,
 * projection or selection, so a test decides exactly what the app reads. Rows are Object arrays in
 * the order of columns. with() replaces the column names and appends rows, and tests may also edit
 * rows directly.
 */
package net.obtalor.smsblock;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The host's part under Robolectric, which has no contacts or SMS store: rows kept in memory.
 * Register it with Robolectric.buildContentProvider(HostProvider.class).create(authority).get(),
 * then add rows with the columns given. delete() takes "content://sms/ID" with "date=?".
 */
public class HostProvider extends ContentProvider {
	public String[] columns = { "data1" };
	public final List<Object[]> rows = new ArrayList<Object[]>();

	public HostProvider with(String[] columns, Object[]... rows) {
		this.columns = columns;
		this.rows.addAll(Arrays.asList(rows));
		return this;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		// Selection and sort order are ignored, so every row comes back in the order it was added.
		MatrixCursor cursor = new MatrixCursor(columns);
		for (Object[] row : rows)
			cursor.addRow(row);
		return cursor;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		int before = rows.size();
		// A row is removed only when its first column matches the URI's last path segment and its
		// fifth column matches args[0], both compared as strings. This relies on the SMS layout
		// the tests use, with _id first and date fifth. args must hold a value whenever an id
		// matches.
		rows.removeIf(row -> String.valueOf(row[0]).equals(uri.getLastPathSegment())
				&& String.valueOf(row[4]).equals(args[0]));
		return before - rows.size();
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
