/*
 * Dagger module binding FeedbackContract.Model to FeedbackModel, so injecting the feedback
 * contract's model supplies that class.
 */
package com.miletro.protect.dhl.mvp.model;

import com.miletro.protect.dhl.model.FeedbackModel;
import com.miletro.protect.dhl.mvp.contract.FeedbackContract;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class FeedbackModule {

    @Binds
    abstract FeedbackContract.Model bindFeedbackModule(FeedbackModel feedbackModel);
}
