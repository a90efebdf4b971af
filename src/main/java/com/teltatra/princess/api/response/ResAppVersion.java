/*
 * Holds a version-check result: an int hasNew flag, with the constants HAS_NEW (1) and HAS_NOT_NEW
 * (0) for its values, plus an AppVersionEntity.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.AppVersionEntity;

public class ResAppVersion {
    public static final int HAS_NEW = 1;
    public static final int HAS_NOT_NEW = 0;

    /**
     * If never set, the int defaults to 0, the same value as HAS_NOT_NEW.
     */
    private int hasNew;
    private AppVersionEntity version;

    
    public int getHasNew() {
        return hasNew;
    }

    public void setHasNew(int hasNew) {
        this.hasNew = hasNew;
    }

    public AppVersionEntity getVersion() {
        return version;
    }

    public void setVersion(AppVersionEntity version) {
        this.version = version;
    }
}
