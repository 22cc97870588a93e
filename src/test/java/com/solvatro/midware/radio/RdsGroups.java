package com.solvatro.midware.radio;

import java.util.ArrayList;
import java.util.List;

/**
 * Made-up RDS groups (blocks A-D) of one station with its PI, pending in the order they were made
 * until a test hands them to a decoder.
 */
public final class RdsGroups {
    public final List<int[]> pending = new ArrayList<>();
    private final int pi;
    private final int pty;

    public RdsGroups(int pi, int pty) {
        this.pi = pi;
        this.pty = pty;
    }

    public void group(int a, int b, int c, int d) {
        pending.add(new int[]{a, b, c, d});
    }

    /** The four 0A groups of the PS name with TP and the PTY, the AFs by method A in block C (the count first, 0xCD fillers). */
    public void ps(String name, int... af) {
        for (int seg = 0; seg < 4; seg++) {
            int c = seg == 0 ? ((0xE0 + af.length) << 8) | af[0] : (seg * 2 - 1 < af.length ? af[seg * 2 - 1] << 8 : 0xCD00)
                    | (seg * 2 < af.length ? af[seg * 2] : 0xCD);
            group(pi, (1 << 10) | (pty << 5) | seg, c, (name.charAt(seg * 2) << 8) | name.charAt(seg * 2 + 1));
        }
    }

    /** The sixteen 2A groups of a 64-character radiotext, ab the A/B flag. */
    public void rt(String text, boolean ab) {
        for (int seg = 0; seg < 16; seg++) {
            String s = text.substring(seg * 4, seg * 4 + 4);
            group(pi, (2 << 12) | (ab ? 1 << 4 : 0) | seg, (s.charAt(0) << 8) | s.charAt(1), (s.charAt(2) << 8) | s.charAt(3));
        }
    }
}
