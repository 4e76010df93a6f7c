/*
 * Backs the address search screen: it fills the view with recent places, runs place searches
 * through SearchUtils, and turns speech into search text. setView must be called first, since
 * every method reads mView. The speech recognizer is created on the first voice request that has
 * permission, then reused.
 */
package com.dalvevel.park.module.address;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.base.utils.ToastUtils;
import com.comm.utils.SearchUtils;
import com.dalvevel.park.model.AddressVo;
import com.dalvevel.park.utils.AddrUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchAddrPresenter {
    SearchAddrAty mView;
    SpeechRecognizer mRecognizer;

    public void setView(SearchAddrAty view) {
        mView = view;
    }

    /**
     * Pushes the stored history, newest first, straight to the view.
     */
    public void initHistory() {
        mView.setHistoryData(getHistory());
    }

    /**
     * 历史记录，最新的在前
     */
    public List<AddressVo> getHistory() {
        return AddrUtils.getRecentAddress();
    }

    /**
     * Results go to the view in the SearchUtils callback, which also hides the loading bar
     * whatever the list holds.
     */
    public void searchAddr(Context context, String city, String key) {
        SearchUtils.getInstance().search(city, key, list -> {
            mView.setSearchData(list);
            mView.hideLoadingBar();
        });
    }

    /**
     * 语音输入：识别出的第一条结果填入搜索框
     */
    public void startVoiceInput() {
        // Without RECORD_AUDIO it asks for it with request code 1 and returns, so the user must
        // start voice input again after granting.
        if (mView.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            mView.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
        // One recognizer per presenter, created with the activity as its Context and reused on
        // later calls.
        if (mRecognizer == null) {
            mRecognizer = SpeechRecognizer.createSpeechRecognizer(mView);
            mRecognizer.setRecognitionListener(new RecognitionListener() {
                @Override
                public void onResults(Bundle results) {
                    ArrayList<String> list = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                    // Only the top hypothesis is used; a null or empty result list leaves the
                    // search box unchanged.
                    if (list != null && !list.isEmpty()) {
                        mView.setSearchText(list.get(0));
                    }
                }

                @Override
                public void onError(int error) {
                    // Every recognizer error gets the same toast, whatever the error code.
                    ToastUtils.getInstance().toast("语音识别失败");
                }

                @Override
                public void onReadyForSpeech(Bundle params) {
                }

                @Override
                public void onBeginningOfSpeech() {
                }

                @Override
                public void onRmsChanged(float rmsdB) {
                }

                @Override
                public void onBufferReceived(byte[] buffer) {
                }

                @Override
                public void onEndOfSpeech() {
                }

                @Override
                public void onPartialResults(Bundle partialResults) {
                }

                @Override
                public void onEvent(int eventType, Bundle params) {
                }
            });
        }
        // Free-form model with the language set to zh-CN; the text arrives in onResults above.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        mRecognizer.startListening(intent);
    }
}
