/*
 * Retrofit interface for form-encoded uploads and the game-list request; GameInfoModel obtains its
 * implementation from RetrofitManager and subscribes to getHwdList.
 */
package com.ixsatra.iuzb.common.model.config;

import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.model.entity.GameInfoRespData;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * The key is literally "suffix[]", but only one value is sent.
     */
    @FormUrlEncoded
    @POST(ApiConstants.UPLOAD_IMAGE_PATH)
    Call<ResponseBody> uploadImage(@Field("suffix[]") String suffix, @Field("type") String type);

    /**
     * Retrofit sends one suffix[]=value pair for each list element, in list order; the parameters
     * come type first, the reverse of uploadImage.
     */
    @FormUrlEncoded
    @POST(ApiConstants.UPLOAD_FILE_PATH)
    Call<ResponseBody> uploadFile(@Field("type") String type, @Field("suffix[]") List<String> suffix);

    /**
     * Audio uses the plain key "suffix", without brackets.
     */
    @FormUrlEncoded
    @POST(ApiConstants.UPLOAD_AUDIO_PATH)
    Call<ResponseBody> uploadAudio(@Field("suffix") String suffix, @Field("type") String type);

    /**
     * Returns an Observable, so no request goes out until something subscribes.
     */
    @GET(ApiConstants.HWD_LIST_PATH)
    Observable<BaseResponse<GameInfoRespData>> getHwdList();

}
