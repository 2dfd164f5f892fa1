/*
 * Retrofit interface whose methods each POST a form built from a map, usually CommonParams.getMap,
 * and declare the type Gson parses the answer into. Each returns a Call that does nothing until it
 * is executed or enqueued, as SupportActivity does for getFaq with a ResponseResolver.
 */
package com.sydedex.retrofit;

import com.sydedex.model.Channel;
import com.sydedex.model.DataResponse;
import com.sydedex.model.FuguPutUserDetailsResponse;
import com.sydedex.model.Message;
import com.sydedex.model.attachmentData.AttachmentResponse;
import com.sydedex.model.knowledgebase.Data;
import com.sydedex.model.videoSdk.VideoSkdData;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The chat server's calls: form-encoded POSTs under chat/.
 */
public interface ApiInterface {

    @FormUrlEncoded
    @POST("chat/put_user_details")
    Call<FuguPutUserDetailsResponse> putUserDetails(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("chat/get_conversations")
    Call<DataResponse<ArrayList<Channel>>> getConversations(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("chat/get_messages")
    Call<DataResponse<ArrayList<Message>>> getMessages(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("chat/send_message")
    Call<DataResponse<Message>> sendMessage(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("chat/get_attachments")
    Call<AttachmentResponse> getAttachmentList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("chat/get_faq")
    Call<DataResponse<Data>> getFaq(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("chat/video_sdk_token")
    Call<VideoSkdData> getVideoSdkToken(@FieldMap Map<String, Object> map);

    /**
     * Only the common fields are read from this answer.
     */
    @FormUrlEncoded
    @POST("chat/advance_spec")
    Call<CommonResponse> advanceSpecApi(@FieldMap Map<String, Object> map);
}
