// Stand-in for the MVPArms framework (not served): base model that reaches the Retrofit services
// through the repository manager.
package com.common.module.mvp;

import com.common.module.integration.IRepositoryManager;

public class BaseModel implements IModel {
    protected IRepositoryManager mRepositoryManager;

    public BaseModel(IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
        mRepositoryManager = null;
    }
}
