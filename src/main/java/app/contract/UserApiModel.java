/*
 * Model contract for user data with three Observable calls: fetch info for a BaseReq, upload an
 * avatar as a multipart part, and upload a User record, whose response is an untyped BaseResp.
 */
package app.contract;

import com.miletro.protect.mvp.model.entity.User;
import com.miletro.protect.mvp.model.entity.UserInfo;
import com.miletro.protect.mvp.model.remote.req.BaseReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.mvp.IModel;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

public interface UserApiModel extends IModel {
    /**
     * Same signature as fetchUserInfo in ConfigModel and MineDataModel.
     */
    Observable<BaseResp<UserInfo>> fetchUserInfo(BaseReq req);
    Observable<BaseResp<String>> uploadAvatar(MultipartBody.Part file);
    Observable<BaseResp> doUploadUserInfo(User userInfo);
}
