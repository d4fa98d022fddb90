/*
 * Exposes chat actions to the UI by forwarding each call to UserRepository. Three of them are
 * tagged with event keys, each generated once per view model, so that their results can be told
 * apart.
 */
package com.ixsatra.iuzb.message.ui;

import android.app.Application;

import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventKeys;
import com.ixsatra.iuzb.message.model.repository.UserRepository;

public class ChatViewModel extends AbsViewModel<UserRepository> {
    public ChatViewModel(Application application) {
        super(application);
    }

    /**
     * chatId must be set before refresh is called, because refresh passes it to the repository as
     * is.
     */
    public String chatId;
    /**
     * Each key is generated when the view model is created and stays fixed for its lifetime.
     */
    public String sendKey = EventKeys.generateKey();
    public String loadKey = EventKeys.generateKey();
    public String deleteKey = EventKeys.generateKey();


    /**
     * Unlike the keyed calls, this one passes no event key, so its result is not tied to this view
     * model's keys.
     */
    public void markRead(long userId) {
        mRepository.fetchFollowState(userId);
    }

    public void sendMessage(String content) {
        mRepository.fetchTruthQuestion(sendKey, content);
    }

    public void loadMessages(long userId) {
        mRepository.fetchUserDetails(userId, loadKey);
    }

    public void deleteMessage(long userId) {
        mRepository.fetchMessageInfo(userId, deleteKey);
    }

    public void refresh() {
        mRepository.fetchPayInfo(chatId);
    }
}
