package com.lanlalin.indiegame.utils;

import com.lanlalin.blockmango.config.GameConstant;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.indiegame.App;

/**
 * The resource check the app sends: the engine resource version it holds (read from the copied
 * resources' engineVersion.json), so the server can tell whether a newer one is there.
 */
public class ResCheckRequest {

    public int getCheckCode() {
        // The cast keeps only the low 32 bits of the stored long.
        return (int) SharedUtils.getLong(App.getContext(), GameConstant.BLOCK_MAN_ENGINE_VERSION);
    }
}
