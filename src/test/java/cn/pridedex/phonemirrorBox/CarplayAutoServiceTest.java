package cn.pridedex.phonemirrorBox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarplayAutoServiceTest {

    private static void topActivity(Application app, ComponentName component) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = component;
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        tasks.add(task);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(tasks);
    }

    private static List<Integer> sentCommands(Application app) {
        List<Integer> commands = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (ConstantCommand.AUTO_BOX_CONTROL_CMD_EVT.equals(intent.getAction())) {
                commands.add(intent.getIntExtra(ConstantCommand.AUTO_BOX_CONTROL_CMD_DATA, -1));
            }
        }
        return commands;
    }

    @Test
    public void steeringWheelKeysBecomeMirrorBoxCommandsOnlyWhileItIsOnTop() {
        Application app = RuntimeEnvironment.getApplication();
        CarplayAutoService service = CarplayAutoService.getInstance();

        topActivity(app, new ComponentName("com.example.launcher", "com.example.launcher.Home"));
        service.sendCommand(app, "NEXT");
        assertEquals(List.of(), sentCommands(app));

        topActivity(app, new ComponentName("cn.pridedex.phonemirrorBox", "cn.pridedex.phonemirrorBox.MainActivity"));
        for (String key : new String[]{"NEXT", "RADIO_SEEK_DOWN", "ENTER", "CARPLAY_SIRI", "VOL_UP"}) {
            service.sendCommand(app, key);
        }
        assertEquals(List.of(ConstantCommand.AUTO_BOX_CONTROL_CMD_NEXT, ConstantCommand.AUTO_BOX_CONTROL_CMD_PREV,
                ConstantCommand.AUTO_BOX_CONTROL_CMD_PLAYORPAUSE, ConstantCommand.AUTO_BOX_CONTROL_CMD_SIRI_DOWN,
                ConstantCommand.AUTO_BOX_CONTROL_CMD_SIRI_UP), sentCommands(app));
    }
}
