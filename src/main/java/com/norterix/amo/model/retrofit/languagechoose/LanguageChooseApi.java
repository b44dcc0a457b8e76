/*
 * Declares the Retrofit endpoint that fetches a language list filtered by a country query. It also
 * holds a fixed array of drawable resource ids.
 */
package com.norterix.amo.model.retrofit.languagechoose;

import com.norterix.amo.R;
import com.norterix.amo.model.gson.Gson_Result;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LanguageChooseApi {

    /**
     * Holds 23 drawable resource ids in a fixed order; as an interface field it is implicitly
     * static and final.
     */
    public static Integer[] CountryDrawable = new Integer[]{
            R.drawable.T,
            R.drawable.d0,
            R.drawable.N,
            R.drawable.g0,
            R.drawable.W,
            R.drawable.f0,
            R.drawable.c0,
            R.drawable.R,
            R.drawable.b0,
            R.drawable.O,
            R.drawable.P,
            R.drawable.U,
            R.drawable.V,
            R.drawable.X,
            R.drawable.Y,
            R.drawable.a0,
            R.drawable.e0,
            R.drawable.h0,
            R.drawable.j0,
            R.drawable.k0,
            R.drawable.o0,
            R.drawable.K,
            R.drawable.m0};

    /**
     * The list arrives wrapped in Gson_Result, and callers unwrap its data field.
     */
    @GET("/userLang/list")
    public Observable<Gson_Result<List<LanguageInfo>>> getLanguageList(@Query("country")String country);


}
