/*
 * Declares an empty package-private class with no members.
 */
package com.torbera.themeeditor;

class DialogHost {
}
