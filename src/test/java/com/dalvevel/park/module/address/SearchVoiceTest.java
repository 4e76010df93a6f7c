/*
 * Checks that voice input reaches the search box. The microphone button on the home screen opens
 * SearchAddrAty, and the top speech-recognition result becomes the box's text. RECORD_AUDIO is
 * granted on the shadow application before the screen starts.
 */
package com.dalvevel.park.module.address;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.speech.SpeechRecognizer;

import com.dalvevel.park.R;
import com.dalvevel.park.TestServer;
import com.dalvevel.park.module.home.MainAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchVoiceTest {

    @Test
    public void voiceFillsTheBox() throws Exception {
        TestServer.get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainAty home = Robolectric.buildActivity(MainAty.class).setup().get();
        home.findViewById(R.id.imgVoice).performClick();
        SearchAddrAty aty = Robolectric.buildActivity(SearchAddrAty.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // A condition that is already true still idles the main looper once, which runs the work
        // the new screen has posted.
        TestServer.waitFor(() -> true);

        Bundle results = new Bundle();
        // Two candidates are given, and only the first, 泉州站, is expected in the box.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("泉州站", "全州站")));
        // The shadow of the most recently created SpeechRecognizer delivers the results as if
        // recognition had finished.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        assertEquals("泉州站", aty.mEdInput.getText().toString());
    }
}
