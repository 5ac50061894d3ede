/*
 * Model for the profile screen: one call takes a BaseReq and emits BaseResp-wrapped UserInfo as an
 * RxJava Observable.
 */
package app.contract;

import com.miletro.protect.mvp.model.entity.UserInfo;
import com.miletro.protect.mvp.model.remote.req.BaseReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.mvp.IModel;

import io.reactivex.Observable;

public interface MineDataModel extends IModel {

    /**
     * Same signature as fetchUserInfo in UserApiModel and ConfigModel.
     */
    Observable<BaseResp<UserInfo>> fetchUserInfo(BaseReq req);
}
