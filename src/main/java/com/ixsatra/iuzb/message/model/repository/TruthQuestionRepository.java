/*
 * Keeps an in-memory list of truth questions read from the truth_question.json asset and hands out
 * a random one. preload parses the file on a ThreadPoolManager thread and replaces the list;
 * randomQuestion reads that list, so preload must have finished with a non-empty result before it
 * is called.
 */
package com.ixsatra.iuzb.message.model.repository;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.ixsatra.app.common.utils.JsonUtils;
import com.ixsatra.app.common.utils.ThreadPoolManager;
import com.ixsatra.iuzb.message.model.entity.TruthQuestionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 真心话
 */
public class TruthQuestionRepository {

    private List<TruthQuestionEntity> questions = new ArrayList<>();

    private static final String truthQuestionFile = "truth_question.json";

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * makes that one instance shared by all callers.
     */
    static class SingletonHolder {
        static TruthQuestionRepository instance = new TruthQuestionRepository();
    }

    private TruthQuestionRepository() {
    }

    public static TruthQuestionRepository getInstance() {
        return SingletonHolder.instance;
    }

    public void preload(Context context) {
        ThreadPoolManager.getInstance().execute(() -> {
            loadQuestions(context);
        });
    }

    private void loadQuestions(Context context) {
        String json = JsonUtils.readAssetText(context, truthQuestionFile);

        if (TextUtils.isEmpty(json)) {
            return;
        }
        questions = GsonUtils.fromJson(json, new TypeToken<List<TruthQuestionEntity>>(){}.getType());

    }

    public TruthQuestionEntity randomQuestion() {
        // nextInt throws IllegalArgumentException when the list is empty; with 5 questions it
        // yields an index from 0 to 4.
        int randomInt = new Random().nextInt(questions.size());
        return questions.get(randomInt);
    }

}
