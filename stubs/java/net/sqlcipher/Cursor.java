// Stand-in for SQLCipher's net.sqlcipher.Cursor (SQLCipher has no build for a plain JVM): the cursor type that
// greenDAO's encrypted database returns.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
