/*
 * Turns named key events into integer control codes and broadcasts them, but only while an
 * activity whose component name contains "phonemirrorBox" is in front. A single lazily created
 * instance is shared through getInstance. Each code goes out as an AUTO_BOX_CONTROL_CMD_EVT
 * broadcast carrying the code in the AUTO_BOX_CONTROL_CMD_DATA extra.
 */
package cn.pridedex.phonemirrorBox;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.solvatro.midware.utility.ServiceUtils;

public class CarplayAutoService {

    public static final String TAG = CarplayAutoService.class.getSimpleName();
    private static CarplayAutoService mCarplayAutoService = null;

    public static CarplayAutoService getInstance() {
        // The class lock ensures that concurrent first calls still create only one instance.
        synchronized (CarplayAutoService.class) {
            if (mCarplayAutoService == null) {
                mCarplayAutoService = new CarplayAutoService();
            }
            return mCarplayAutoService;
        }
    }
    public void send(Context context, int cmd) {
        Intent intent = new Intent(ConstantCommand.AUTO_BOX_CONTROL_CMD_EVT);
        intent.putExtra(ConstantCommand.AUTO_BOX_CONTROL_CMD_DATA, cmd);
        context.sendBroadcast(intent);
    }
    public void sendCommand(Context context, String keyValue) {
        ComponentName cn = ServiceUtils.getTopActivityComponentName(context);
        Log.d(TAG,  ",cn.toString(): " + cn.toString() + "  ,keyValue: " + keyValue);
        // Keys are dropped when any other activity is in front, so no command is broadcast.
        if (!cn.toString().contains("phonemirrorBox"))return;
        try {
            // Several key names share one code; for example, "RADIO_SEEK_UP", "DOWN" and "RIGHT"
            // all send AUTO_BOX_CONTROL_CMD_NEXT (13). Matching is case-sensitive, and a name that
            // matches no branch sends nothing.
            if ((keyValue.equals("NEXT")) || (keyValue.equals("DOWN"))
                    || (keyValue.equals("RIGHT"))
                    || (keyValue.equals("RADIO_SEEK_UP"))) {
                send(context, ConstantCommand.AUTO_BOX_CONTROL_CMD_NEXT);
            } else if ((keyValue.equals("PREV")) || (keyValue.equals("UP"))
                    || (keyValue.equals("LEFT"))
                    || (keyValue.equals("RADIO_SEEK_DOWN"))) {
                send(context, ConstantCommand.AUTO_BOX_CONTROL_CMD_PREV);
            } else if ((keyValue.equals("PLAY")) || (keyValue.equals("ENTER"))) {
                send(context, ConstantCommand.AUTO_BOX_CONTROL_CMD_PLAYORPAUSE);
            } else if(keyValue.equals("CARPLAY_SIRI")){
                // A Siri key sends two broadcasts, code 1 and then code 2, in that order within
                // one call.
                send(context, ConstantCommand.AUTO_BOX_CONTROL_CMD_SIRI_DOWN);
                send(context, ConstantCommand.AUTO_BOX_CONTROL_CMD_SIRI_UP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
