/*
 * Extends SyncDataModel with three RxJava calls: user info for a request, version info, and the
 * device configuration.
 */
package app.contract;

import com.miletro.protect.dhl.data.VersionInfo;
import com.miletro.protect.dhl.model.SyncDataModel;
import com.miletro.protect.mvp.model.entity.UserInfo;
import com.miletro.protect.mvp.model.remote.req.BaseReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.resp.ConfigResp;

import io.reactivex.Observable;

public interface ConfigModel extends SyncDataModel {
    Observable<BaseResp<UserInfo>> fetchUserInfo(BaseReq req);

    Observable<BaseResp<VersionInfo>> fetchVersionInfo();

    /**
     * Unlike the two calls above, this one yields a ConfigResp directly rather than a BaseResp
     * wrapper.
     */
    Observable<ConfigResp> doQueryDeviceConfig();
}
