package com.selnobex.eagle_eye.app.social.module.pinterest.api;

import com.selnobex.eagle_eye.app.social.module.pinterest.entity.dto.PinterestBoardDto;
import com.selnobex.eagle_eye.app.social.module.pinterest.entity.dto.PinterestCreateBoardRequest;
import com.selnobex.eagle_eye.app.social.module.pinterest.entity.dto.PinterestResponseDto;
import com.selnobex.eagle_eye.app.social.module.pinterest.entity.dto.PinterestUserDto;

import f.c.f_2;
import f.c.o;

import java.util.List;

/**
 * Paths are relative to the base URL set in PinterestClient, which ends in "v1/", so none of them
 * starts with a slash.
 */
public interface PinterestApi {

    @f_2(a = "me/")
    g.f_2<PinterestResponseDto<PinterestUserDto>> getMe();


    @f_2(a = "me/boards/")
    g.f_2<PinterestResponseDto<List<PinterestBoardDto>>> getBoards();


    /**
     * The body holds only the new board's name.
     */
    @o(a = "boards/")
    g.f_2<PinterestResponseDto<PinterestBoardDto>> createBoard(@f.c.a_2 PinterestCreateBoardRequest requestBody);


}
