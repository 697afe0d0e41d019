package com.lanlalin.blocky.router;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.lanlalin.blockmango.EchoesActivity;
import com.lanlalin.blocky.entity.EnterRealmsResult;
import com.lanlalin.blocky.utils.GameSharedUtils;

/**
 * Starts the game activity. The start info goes through GameSharedUtils, because the game runs in
 * its own process; the game's result comes back to the caller's onActivityResult with request code
 * 10001.
 */
public class StartMc {

    public static final int REQUEST_CODE_GAME = 10001;

    public static StartMc newInstance() {
        return new StartMc();
    }

    public void startGame(Activity activity, EnterRealmsResult enterRealmsResult, String flavor) {
        // The info is written and committed before the activity starts, so the game process finds
        // it when it begins.
        GameSharedUtils.newInstance().setStartGameInfo(new Gson().toJson(enterRealmsResult));
        Intent intent = new Intent(activity, EchoesActivity.class);
        intent.putExtra("controllerType", ControllerType.BLOCK_MAN);
        // The flavor passes through as given, including null.
        intent.putExtra("flavor", flavor);
        // The result comes back under REQUEST_CODE_GAME.
        activity.startActivityForResult(intent, REQUEST_CODE_GAME);
    }
}
