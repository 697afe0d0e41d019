package com.lanlalin.blocky.entity;

/**
 * The engine version read from the resources' Media/engineVersion.json.
 */
public class ResVersion {

    /**
     * Stays 0 if the JSON has no engineVersion.
     */
    private long engineVersion;

    public long getEngineVersion() {
        return engineVersion;
    }

    public void setEngineVersion(long engineVersion) {
        this.engineVersion = engineVersion;
    }
}
