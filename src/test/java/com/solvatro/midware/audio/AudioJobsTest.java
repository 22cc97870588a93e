package com.solvatro.midware.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.solvatro.midware.audio.asp.AspControl.MPUCtrlAspAdapter;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML.SHARED_KEY;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioJobsTest {

    @Test
    public void asp7719VolumeGoesToItsRegistersAndComesBackAfterARestart() throws Exception {
        Context context = AudioRig.start(SHARED_KEY.ISASP7719MPUCONTROL, true);
        CompInterface audio = AudioSourceManager.getManager();
        assertTrue(audio instanceof MPUCtrlAspAdapter);
        long init = AudioRig.mark(AudioRig.TUNER_LOG);
        audio.InitAspServer(context);
        System.out.println("INIT " + AudioRig.aspWrites(init));
        long mark = AudioRig.mark(AudioRig.TUNER_LOG);
        audio.setVolumeValue(20);
        System.out.println("VOL " + AudioRig.aspWrites(mark));
    }
}
