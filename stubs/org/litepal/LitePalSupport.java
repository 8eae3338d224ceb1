// Stand-in for LitePal's org.litepal.crud.LitePalSupport (LitePal is not served by any registry):
// a model saved as one row of its own table in the app's SQLite database.
package org.litepal;

public class LitePalSupport {

    /** Row id; 0 until the object is saved or when it was read back without one. */
    long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts the object as a new row, or updates its row when it was saved before. */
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
