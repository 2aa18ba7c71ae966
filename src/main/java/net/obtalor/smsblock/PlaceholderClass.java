/*
 * Declares an empty package-private class with no fields or methods.
 */
package net.obtalor.smsblock;

class PlaceholderClass {
}
