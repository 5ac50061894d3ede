/*
 * Declares the dependency-graph interface for the AI report list screen: a builder that takes the
 * app-wide component and the view, and an injection method.
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.activity.AiReportListActivity;
import com.miletro.protect.dhl.mvp.contract.AiReportContract;
import com.common.module.di.component.AppComponent;

public interface AiReportComponent {

    /**
     * Both setters return the builder, so they can be chained before build().
     */
    interface Builder {
        AiReportComponent build();
        Builder appComponent(AppComponent appComponent);
        Builder view(AiReportContract.View view);
    }

    void inject(AiReportListActivity aiReportListActivity);
}
