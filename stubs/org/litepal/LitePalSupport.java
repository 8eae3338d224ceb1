// Stand-in for LitePal's org.litepal.LitePalSupport (LitePal is not served by any registry):
// a model saved as one row of its own table in the app's SQLite database.
package org.litepal;

public class LitePalSupport {

    /** Inserts the object as a new row. */
    public boolean save() {
        try {
            LitePal.save(this);
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }
}
