/*
 * Declares three Pinterest endpoints as Retrofit calls, each returning an RxJava Observable of the
 * response envelope whose data field holds the payload. The paths are relative and resolve against
 * the base URL given when the client creates this interface.
 */
package com.selnobex.eagle_eye.app.social.module.pinterest.api;

import com.selnobex.eagle_eye.app.social.module.pinterest.entity.dto.PinterestBoardDto;
import com.selnobex.eagle_eye.app.social.module.pinterest.entity.dto.PinterestCreateBoardRequest;
import com.selnobex.eagle_eye.app.social.module.pinterest.entity.dto.PinterestResponseDto;
import com.selnobex.eagle_eye.app.social.module.pinterest.entity.dto.PinterestUserDto;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import rx.Observable;

import java.util.List;

public interface PinterestApi {

    @GET("me/")
    Observable<PinterestResponseDto<PinterestUserDto>> getMe();


    @GET("me/boards/")
    Observable<PinterestResponseDto<List<PinterestBoardDto>>> getBoards();


    @POST("boards/")
    Observable<PinterestResponseDto<PinterestBoardDto>> createBoard(@Body PinterestCreateBoardRequest requestBody);


}
