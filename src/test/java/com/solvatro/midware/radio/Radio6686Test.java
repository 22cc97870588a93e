package com.solvatro.midware.radio;

import com.solvatro.midware.radiointerface.RadioControl;
import com.solvatro.midware.radiointerface.RadioControl6686;
import com.solvatro.midwareproxy.radio.RadioManager;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML.SHARED_KEY;
import com.solvatro.stubs.Tef6686StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Radio6686Test {
    private RadioManager manager;
    private final RadioRig.Heard heard = new RadioRig.Heard();

    @Before
    public void setUp() throws Exception {
        RadioRig.reset();
        RadioRig.configure(SHARED_KEY.MPURADIOTUNERTYPE, 4, SHARED_KEY.RADIO_AREA, 3, SHARED_KEY.FM_DX, 20);
        Tef6686StandIn.clear();
        manager = RadioRig.startService();
        manager.setRadioInfoChangeListener(heard);
        manager.setRDSInfoChangeListener(heard);
    }

    @After
    public void tearDown() throws Exception {
        RadioRig.reset();
    }

    @Test
    public void powerOnStartsTheTef6686AndReportsItsBandAndFrequency() throws Exception {
        assertTrue(RadioControl.getInstance() instanceof RadioControl6686);
        powerOn();
        System.out.println(heard.events);
        assertEquals("FM1", heard.last("band"));
        assertEquals("87.50", heard.last("freq"));
    }

    @Test
    public void powerUpSendsTheTuneOptionsUnderTheirCommand() throws Exception {
        powerOn();
        // FM (0x20), Set_Tune_Options (2), index 1, then the options 0, 2360, 1000, 2000
        assertTrue(RadioRig.run6686Until(() -> ShadowLog.getLogsForTag("uouououoTuner_Boot").stream()
                .anyMatch(l -> l.msg.startsWith("20 02 01 00 00 09 38 03 E8 07 D0 "))));
    }

    /** Powers the radio on and waits for the first report of its frequency. */
    private void powerOn() {
        RadioControl.getInstance().setPowerState(true);
        assertTrue(RadioRig.run6686Until(() -> "87.50".equals(heard.last("freq"))));
    }

    @Test
    public void tuneSeekBandAndArea() throws Exception {
        Tef6686StandIn.station(9010, 40, true);
        powerOn();
        manager.tuneUp();
        assertTrue(RadioRig.run6686Until(() -> "87.55".equals(heard.last("freq")) && Tef6686StandIn.tunedFrequency() == 8755));
        manager.tuneDown();
        assertTrue(RadioRig.run6686Until(() -> "87.50".equals(heard.last("freq")) && Tef6686StandIn.tunedFrequency() == 8750));
        manager.seekUp();
        assertTrue(RadioRig.run6686Until(() -> "90.10".equals(heard.last("freq")) && "false".equals(heard.last("stepUp"))));
        assertEquals(9010, Tef6686StandIn.tunedFrequency());
        System.out.println(heard.events);
    }

    @Test
    public void bandAndAreaChangeTakeTheAreaLimitsAndSteps() throws Exception {
        powerOn();
        manager.changeBandAm1();
        assertTrue(RadioRig.run6686Until(() -> "AM1".equals(heard.last("band")) && "522".equals(heard.last("freq"))));
        assertEquals("AM1", manager.getCurrentBand());
        manager.changeBandFm2();
        assertTrue(RadioRig.run6686Until(() -> "FM2".equals(heard.last("band"))));

        manager.setCurrentArea(0);
        assertTrue(RadioRig.run6686Until(() -> "FM1".equals(heard.last("band")) && "87.50".equals(heard.last("freq"))));
        assertEquals("0", manager.getCurrentArea());
        manager.tuneUp();
        assertTrue(RadioRig.run6686Until(() -> "87.70".equals(heard.last("freq")) && Tef6686StandIn.tunedFrequency() == 8770));
        manager.tuneDown();
        assertTrue(RadioRig.run6686Until(() -> "87.50".equals(heard.last("freq")) && Tef6686StandIn.tunedFrequency() == 8750));
        manager.tuneDown();
        assertTrue(RadioRig.run6686Until(() -> "107.90".equals(heard.last("freq")) && Tef6686StandIn.tunedFrequency() == 10790));
    }

    @Test
    public void anAreaChangeTunesTheTunerToTheNewAreasFirstPreset() throws Exception {
        powerOn();
        manager.changeBandAm1();
        assertTrue(RadioRig.run6686Until(() -> "522".equals(heard.last("freq")) && Tef6686StandIn.tunedFrequency() == 522));
        manager.setCurrentArea(0);
        assertTrue(RadioRig.run6686Until(() -> "FM1".equals(heard.last("band")) && "87.50".equals(heard.last("freq"))));
        // the tuner follows what is shown once the area's delayed restore has run
        assertTrue(RadioRig.run6686Until(() -> Tef6686StandIn.tunedFrequency() == 8750));
    }

    @Test
    public void presetsAreStoredRecalledAndFilledByAutoStore() throws Exception {
        RadioRig.configure(SHARED_KEY.MPURADIOTUNERTYPE, 4, SHARED_KEY.RADIO_AREA, 0, SHARED_KEY.FM_DX, 20);
        Tef6686StandIn.station(8890, 45, true);
        Tef6686StandIn.station(9330, 50, true);
        Tef6686StandIn.station(10170, 40, true);
        powerOn();
        manager.setCurrentFreq("93.30");
        assertTrue(RadioRig.run6686Until(() -> "93.30".equals(heard.last("freq")) && Tef6686StandIn.tunedFrequency() == 9330));
        manager.setCurrPresetFreq(2);
        assertTrue(RadioRig.run6686Until(() -> "87.50,90.10,93.30,98.10,106.10,107.90".equals(heard.last("presets"))));
        manager.playPresetFreq(1);
        assertTrue(RadioRig.run6686Until(() -> "90.10".equals(heard.last("freq")) && Tef6686StandIn.tunedFrequency() == 9010));
        manager.playPresetFreq(2);
        assertTrue(RadioRig.run6686Until(() -> "93.30".equals(heard.last("freq"))));
        assertEquals(9330, Tef6686StandIn.tunedFrequency());
        manager.playPresetFreq(0);
        assertTrue(RadioRig.run6686Until(() -> "87.50".equals(heard.last("freq")) && Tef6686StandIn.tunedFrequency() == 8750));

        manager.autoSearch(0);
        assertTrue(RadioRig.run6686Until(() -> "88.90,93.30,101.70,98.10,106.10,107.90".equals(heard.last("presets"))));
        assertTrue(RadioRig.run6686Until(() -> "88.90".equals(heard.last("freq")) && "false".equals(heard.last("autoSearch"))));
        assertEquals(8890, Tef6686StandIn.tunedFrequency());
    }

    private static final int PI = 0xD3C2;

    /** Group 0A: PI, PTY, TP, TA, PS segment (two characters) and an AF pair in block C. */
    static int[] group0A(int pty, boolean tp, boolean ta, int segment, String ps, int af1, int af2) {
        int b = (tp ? 1 << 10 : 0) | (pty << 5) | (ta ? 1 << 4 : 0) | segment;
        return new int[]{PI, b, (af1 << 8) | af2, (ps.charAt(segment * 2) << 8) | ps.charAt(segment * 2 + 1)};
    }

    /** Group 2A: four radiotext characters of a segment, A/B flag in bit 4 of block B. */
    static int[] group2A(int pty, boolean tp, boolean ab, int segment, String rt) {
        int b = (2 << 12) | (tp ? 1 << 10 : 0) | (pty << 5) | (ab ? 1 << 4 : 0) | segment;
        String s = rt.substring(segment * 4, segment * 4 + 4);
        return new int[]{PI, b, (s.charAt(0) << 8) | s.charAt(1), (s.charAt(2) << 8) | s.charAt(3)};
    }

    static final String RT = "NEWS AT NINE ON RADIO ONE, THEN MUSIC UNTIL MIDNIGHT.           ";

    private static void onAir(int freq, boolean ta) {
        onAir(freq, 10, true, ta);
    }

    private static void onAir(int freq, int pty, boolean tp, boolean ta) {
        Tef6686StandIn.station(freq, 50, true);
        for (int seg = 0; seg < 16; seg++) {
            if (seg % 4 == 0) {
                for (int ps = 0; ps < 4; ps++) {
                    int[] g = group0A(pty, tp, ta, ps, "RADIO 1 ", 20 + ps, 60);
                    Tef6686StandIn.group(freq, g[0], g[1], g[2], g[3]);
                }
            }
            int[] g = group2A(pty, tp, false, seg, RT);
            Tef6686StandIn.group(freq, g[0], g[1], g[2], g[3]);
        }
    }

    @Test
    public void rdsGroupsGivePsPtyTpRadiotextAndTa() throws Exception {
        onAir(9470, false);
        onAir(9980, true);
        powerOn();
        manager.setCurrentFreq("94.70");
        // RDS reading starts 5 s after power-on.
        assertTrue(RadioRig.run6686Until(() -> "RADIO 1".equals(heard.last("ps"))));
        assertEquals("10", heard.last("ptyType"));
        assertEquals("true", heard.last("tp"));
        assertEquals("RADIO 1", manager.getCurPSInfo());
        assertTrue(RadioRig.run6686Until(() -> RT.trim().equals(heard.last("rt"))));
        assertEquals(null, heard.last("taSeek") == null ? null : (heard.last("taSeek").equals("true") ? "true" : null));

        manager.setCurrentFreq("99.80");
        assertTrue(RadioRig.run6686Until(() -> "true".equals(heard.last("taSeek"))));
        assertTrue(manager.getTAStatus());
    }

    @Test
    public void afAndTaSwitchesAndPtySearch() throws Exception {
        RadioRig.configure(SHARED_KEY.MPURADIOTUNERTYPE, 4, SHARED_KEY.RADIO_AREA, 0, SHARED_KEY.FM_DX, 20);
        onAir(9470, 10, false, false);
        onAir(10110, 5, false, false);
        onAir(9990, 10, true, false);
        powerOn();
        manager.enableAFSwitch(true);
        assertTrue(RadioRig.run6686Until(() -> "true".equals(heard.last("af"))));
        assertTrue(manager.getAFSwitchStatus());

        manager.searchSpecialRDSProgram(5);
        assertTrue(RadioRig.run6686Until(() -> Tef6686StandIn.tunedFrequency() == 10110
                && "false".equals(heard.last("ptySeek"))));

        manager.enableTASwitch(true);
        assertTrue(RadioRig.run6686Until(() -> Tef6686StandIn.tunedFrequency() == 9990
                && "true".equals(heard.last("ta"))));
        assertTrue(manager.getTASwitchStatus());
    }

    @Test
    public void afSearchOnAWeakStationListingOnlyItselfStaysOnIt() throws Exception {
        // method A AF list of one entry (0xE1): 94.70 itself (code 72)
        Tef6686StandIn.station(9470, 20, true);
        for (int seg = 0; seg < 4; seg++) {
            int[] g = group0A(10, true, false, seg, "RADIO 1 ", 0xE1, 72);
            Tef6686StandIn.group(9470, g[0], g[1], g[2], g[3]);
        }
        powerOn();
        manager.setCurrentFreq("94.70");
        assertTrue(RadioRig.run6686Until(() -> "RADIO 1".equals(heard.last("ps"))));
        manager.enableAFSwitch(true);
        // the weak signal starts the AF search, which finds no other frequency and stays
        assertTrue(RadioRig.run6686Until(() -> !ShadowLog.getLogsForTag("Tuner_app_rds_c_AFS_state_STATEAFS_state_freq33").isEmpty()));
        assertEquals(9470, Tef6686StandIn.tunedFrequency());
    }

    @Test
    public void listenersGetTheChangesUntilTheyAreRemoved() throws Exception {
        RadioRig.Heard other = new RadioRig.Heard();
        manager.setRadioInfoChangeListener(other);
        powerOn();
        assertEquals("87.50", other.last("freq"));
        manager.removeRadioInfoChangeListener(heard);
        manager.tuneUp();
        assertTrue(RadioRig.run6686Until(() -> "87.55".equals(other.last("freq"))));
        assertEquals("87.50", heard.last("freq"));
        assertEquals("87.55", manager.getCurrentFreq());
    }

    @Test
    public void presetsAreKeptPerBand() throws Exception {
        powerOn();
        manager.changeBandAm2();
        assertTrue(RadioRig.run6686Until(() -> "AM2".equals(heard.last("band"))));
        RadioRig.run6686(600); // time passes between the keys, on the loops' clock (the band change's mute timers)
        manager.setCurrentFreq("1008");
        assertTrue(RadioRig.run6686Until(() -> "1008".equals(heard.last("freq")) && Tef6686StandIn.tunedFrequency() == 1008));
        manager.setCurrPresetFreq(5);
        assertTrue(RadioRig.run6686Until(() -> "522,603,999,1404,1602,1008".equals(heard.last("presets"))));
        manager.changeBandFm1();
        assertTrue(RadioRig.run6686Until(() -> "FM1".equals(heard.last("band"))));
        assertEquals("87.50,90.10,96.10,98.10,106.10,108.00", heard.last("presets"));
        RadioRig.run6686(600);
        manager.changeBandAm2();
        assertTrue(RadioRig.run6686Until(() -> "AM2".equals(heard.last("band")) && "1008".equals(heard.last("freq"))));
        manager.playPresetFreq(0);
        assertTrue(RadioRig.run6686Until(() -> "522".equals(heard.last("freq"))));
        assertEquals(522, Tef6686StandIn.tunedFrequency());
    }
}
