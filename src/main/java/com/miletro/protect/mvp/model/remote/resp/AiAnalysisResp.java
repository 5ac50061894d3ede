package com.miletro.protect.mvp.model.remote.resp;

/***********************************
 * function AI分析
 ***********************************/
public class AiAnalysisResp extends BaseResp<String> {

}
