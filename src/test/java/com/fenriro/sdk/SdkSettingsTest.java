/*
 * Checks three small SDK pieces under Robolectric. It checks the text form of the effect player
 * configuration, the text form of image processing params, and an ATrace section. The ATrace check
 * confirms that the section opens and closes a platform trace section and, with logging switched
 * on, writes a start line and an end line under ATrace.TAG.
 */
package com.fenriro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenriro.sdk.effect_player.EffectPlayerConfiguration;
import com.fenriro.sdk.effect_player.NnMode;
import com.fenriro.sdk.effect_player.ProcessImageParams;
import com.fenriro.sdk.recognizer.FaceSearchMode;
import com.fenriro.sdk.types.PixelRect;
import com.fenriro.sdk.utils.ATrace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
public class SdkSettingsTest {

    @Test
    public void configurationListsWhatItHolds() {
        // The six constructor arguments appear in the same order as the six fields of the expected
        // string, so a reordered constructor or toString shows up here.
        EffectPlayerConfiguration config =
                new EffectPlayerConfiguration(720, 1280, NnMode.ENABLE, FaceSearchMode.GOOD, false, true);
        assertEquals("EffectPlayerConfiguration{fxWidth=720,fxHeight=1280,nnEnable=ENABLE,"
                + "faceSearch=GOOD,jsDebuggerEnable=false,manualAudio=true}", config.toString());
    }

    @Test
    public void paramsListTheirAreas() {
        // The area list is printed by ArrayList's own toString, which wraps the elements in
        // brackets and separates them with ", ".
        ArrayList<PixelRect> areas = new ArrayList<>(Arrays.asList(new PixelRect(1, 2, 30, 40), new PixelRect(5, 6, 7, 8)));
        assertEquals("ProcessImageParams{acneProcessing=true,acneUserAreas=[PixelRect{x=1,y=2,w=30,h=40}, "
                + "PixelRect{x=5,y=6,w=7,h=8}]}", new ProcessImageParams(true, areas).toString());
    }

    @Test
    public void traceSectionLogsItsDurationWhenAsked() {
        // Logging is a static switch, so the finally block turns it off again and keeps it from
        // leaking into other tests in the same JVM.
        ATrace.setPrintToLogcat(true);
        try (ATrace trace = new ATrace("load")) {
            // While the try block runs, the section name sits on top of Robolectric's shadow trace
            // stack, and closing the section pops it, as checked after the block.
            assertEquals("load", ShadowTrace.getCurrentSections().peek());
        } finally {
            ATrace.setPrintToLogcat(false);
        }
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(ATrace.TAG);
        assertEquals("load ===>", logs.get(0).msg);
        // The end line carries an elapsed time in milliseconds that changes from run to run, so it
        // is matched against a pattern rather than compared. The message is passed as the
        // assertion text so that a failure shows it.
        assertTrue(logs.get(1).msg, logs.get(1).msg.matches("load\\(\\d+ ms\\) <==="));
    }
}
