/*
 * Builds and reads the custom message envelope sent over IM. Every build method fills a fresh
 * CustomIMData with ext and a CustomData header holding an id, version 1, language and country,
 * sender and recipient ids, the block flag and a message type from IMUtils, then serializes a
 * type-specific payload with Gson and stores the resulting JSON text as CustomData.data. The parse
 * methods undo only that last step, decoding data into the payload class they name; none of them
 * reads customData.type, so callers must choose the parser that matches it. No state is kept
 * between calls, and each call creates its own Gson.
 */
package com.prilelor.im.model.base

import com.google.gson.Gson
import com.prilelor.im.model.customElem.CustomData
import com.prilelor.im.model.customElem.CustomIMData
import com.prilelor.im.utils.IMUtils

/**
 * 描述：IM创建类
 */
class CustomIMBuilder {

    /**
     * Members live in the companion so callers use CustomIMBuilder.parseTextMessage(...) and
     * similar without an instance; the companion holds no fields.
     */
    companion object {

        /**
         * 文本
         */
        fun buildTextMessage(
            ext: String,
            fromFunId: String,
            toFunId: String,
            fromUid: String,
            toUid: String,
            block: Boolean,
            languageType: String,
            countryCode: String,
            message: String,
        ): CustomIMData {
            val customIMData = CustomIMData()
            customIMData.ext = ext
            val customData = CustomData()
            // The id is the current epoch time in milliseconds written as a decimal string, so two
            // messages built in the same millisecond get equal ids.
            customData.id = System.currentTimeMillis().toString()
            customData.version = 1
            customData.countryCode = countryCode
            customData.languageType = languageType
            customData.from = fromFunId
            customData.to = toFunId
            customData.fromUid = fromUid
            customData.toUid = toUid
            customData.block = block
            // This overload never sets feedbackType, so the header keeps CustomData's default; the
            // ten-argument overload at the end of the class sets it.
            customData.type = IMUtils.TYPE_TEXT
            val customText = CustomText()
            customText.setContent(message)
            //根据类生成json
            val customText_ = Gson().toJson(customText, CustomText::class.java)
            customData.setData(customText_)
            customIMData.customData = customData
            return customIMData
        }

        /**
         * 图片
         */
        fun buildImageMessage(
            ext: String,
            fromFunId: String,
            toFunId: String,
            fromUid: String,
            toUid: String,
            block: Boolean,
            languageType: String,
            countryCode: String,
            message: String,
            feedbackType:Int,
            localUrl: String?,
        ): CustomIMData {
            val customIMData = CustomIMData()
            customIMData.ext = ext
            val customData = CustomData()
            customData.id = System.currentTimeMillis().toString()
            customData.version = 1
            customData.countryCode = countryCode
            customData.languageType = languageType
            customData.from = fromFunId
            customData.to = toFunId
            customData.fromUid = fromUid
            customData.toUid = toUid
            customData.block = block
            customData.feedbackType = feedbackType
            // Both image builders use TYPE_IMAGE, so a receiver cannot tell them apart from the
            // header type alone.
            customData.type = IMUtils.TYPE_IMAGE
            val customImage = CustomImage()
            // Only localUrl is filled in; every other CustomImage field keeps its default and,
            // under Gson's default settings, is left out of the JSON when null.
            customImage.localUrl = localUrl
            //根据类生成json
            val customImage_ = Gson().toJson(customImage, CustomImage::class.java)
            customData.setData(customImage_)
            customIMData.customData = customData
            return customIMData
        }
        /**
         * fun 图片
         */
        fun buildImageMessageFun(
            ext: String,
            fromFunId: String,
            toFunId: String,
            fromUid: String,
            toUid: String,
            block: Boolean,
            languageType: String,
            countryCode: String,
            feedbackType:Int,
            customImage: CustomImage?,
        ): CustomIMData {
            // Same header as buildImageMessage, but the caller supplies a fully built CustomImage
            // instead of only a local URL.
            val customIMData = CustomIMData()
            customIMData.ext = ext
            val customData = CustomData()
            customData.id = System.currentTimeMillis().toString()
            customData.version = 1
            customData.countryCode = countryCode
            customData.languageType = languageType
            customData.from = fromFunId
            customData.to = toFunId
            customData.fromUid = fromUid
            customData.toUid = toUid
            customData.block = block
            customData.feedbackType = feedbackType
            customData.type = IMUtils.TYPE_IMAGE
            // A null customImage is serialized by Gson as the JSON literal null, so the header
            // still gets a non-null data string.
            customData.data = Gson().toJson(customImage, CustomImage::class.java)
            customIMData.customData = customData
            return customIMData
        }

        /**
         * 语音
         */
        fun buildSoundMessage(
            ext: String,
            fromFunId: String,
            toFunId: String,
            fromUid: String,
            toUid: String,
            block: Boolean,
            languageType: String,
            countryCode: String,
            message: String,
            feedbackType:Int,
            localUrl: String?,
            second:Long?,
        ): CustomIMData {
            val customIMData = CustomIMData()
            customIMData.ext = ext
            val customData = CustomData()
            customData.id = System.currentTimeMillis().toString()
            customData.version = 1
            customData.countryCode = countryCode
            customData.languageType = languageType
            customData.from = fromFunId
            customData.to = toFunId
            customData.fromUid = fromUid
            customData.toUid = toUid
            customData.block = block
            customData.feedbackType = feedbackType
            // TYPE_VOICE marks the header so receivers pick parseSoundMessage; both sound builders
            // use it.
            customData.type = IMUtils.TYPE_VOICE
            val customSound = CustomSound()
            // second and localUrl may be null; Gson's defaults then omit those keys from the JSON
            // instead of writing null.
            customSound.second = second
            customSound.url = localUrl
            //根据类生成json
            val customSound_ = Gson().toJson(customSound, CustomSound::class.java)
            customData.setData(customSound_)
            customIMData.customData = customData
            return customIMData
        }
        /**
         * fun 语音
         */
        fun buildSoundMessageFun(
            ext: String,
            fromFunId: String,
            toFunId: String,
            fromUid: String,
            toUid: String,
            block: Boolean,
            languageType: String,
            countryCode: String,
            feedbackType:Int,
            customSound:CustomSound?,
        ): CustomIMData {
            // Like buildSoundMessage, but the whole CustomSound comes from the caller; a null one
            // becomes the JSON text null.
            val customIMData = CustomIMData()
            customIMData.ext = ext
            val customData = CustomData()
            customData.id = System.currentTimeMillis().toString()
            customData.version = 1
            customData.countryCode = countryCode
            customData.languageType = languageType
            customData.from = fromFunId
            customData.to = toFunId
            customData.fromUid = fromUid
            customData.toUid = toUid
            customData.block = block
            customData.feedbackType = feedbackType
            customData.type = IMUtils.TYPE_VOICE
            //根据类生成json
            val customSound_ = Gson().toJson(customSound, CustomSound::class.java)
            customData.setData(customSound_)
            customIMData.customData = customData
            return customIMData
        }

        /**
         * Each parser decodes customData.data into one payload class. If customData or data is
         * null, or the text is the literal null, Gson returns null and Kotlin's check on the
         * non-null return type throws a NullPointerException; malformed JSON makes Gson throw
         * JsonSyntaxException. Keys not declared in the class are ignored.
         */
        fun parseTextMessage(data: CustomIMData): CustomText {
            val gson = Gson()
            return gson.fromJson(data.customData?.data, CustomText::class.java)
        }

        /**
         * Also reads payloads written by buildImageMessageFun; only the fields present in the JSON
         * are restored, for example just localUrl when buildImageMessage produced it.
         */
        fun parseImageMessage(data: CustomIMData): CustomImage {
            val gson = Gson()
            return gson.fromJson(data.customData?.data, CustomImage::class.java)
        }

        fun parseImageTextMessage(data: CustomIMData): CustomImageText {
            val gson = Gson()
            return gson.fromJson(data.customData?.data, CustomImageText::class.java)
        }

        /**
         * Decodes payloads written by either sound builder; a missing second or url key leaves
         * that field at its default.
         */
        fun parseSoundMessage(data: CustomIMData): CustomSound {
            val gson = Gson()
            return gson.fromJson(data.customData?.data, CustomSound::class.java)
        }

        fun parseSystemMessage(data: CustomIMData): CustomSystem {
            val gson = Gson()
            return gson.fromJson(data.customData?.data, CustomSystem::class.java)
        }

        fun parsePartyMessage(data: CustomIMData): CustomParty {
            val gson = Gson()
            return gson.fromJson(data.customData?.data, CustomParty::class.java)
        }

        fun parseFamilyMessage(data: CustomIMData): CustomFamily {
            val gson = Gson()
            return gson.fromJson(data.customData?.data, CustomFamily::class.java)
        }

        fun parseGiftMessage(data: CustomIMData): BrilaTia {
            val gson = Gson()
            return gson.fromJson(data.customData?.data, BrilaTia::class.java)
        }

        fun parseShareMessage(data: CustomIMData): CustomShare {
            val gson = Gson()
            return gson.fromJson(data.customData?.data, CustomShare::class.java)
        }

        fun parseRelationMessage(data: CustomIMData): CustomRelation {
            val gson = Gson()
            return gson.fromJson(data.customData?.data, CustomRelation::class.java)
        }

        fun parseBdRewardReceiveMessage(data: CustomIMData): CustomRewardReceive {
            val gson = Gson()
            return gson.fromJson(data.customData?.data, CustomRewardReceive::class.java)
        }

        fun parseNewUserMessage(data: CustomIMData): CustomNewUser {
            val gson = Gson()
            return gson.fromJson(data.customData?.data, CustomNewUser::class.java)
        }

        /**
         * Kotlin picks between the two buildTextMessage overloads by argument count: nine
         * arguments call the one without feedbackType, ten call this one, which also stores
         * feedbackType in the header.
         */
        fun buildTextMessage(
            ext: String,
            fromFunId: String,
            toFunId: String,
            fromUid: String,
            toUid: String,
            block: Boolean,
            languageType: String,
            countryCode: String,
            message: String,
            feedbackType:Int
        ): CustomIMData {
            val customIMData = CustomIMData()
            customIMData.ext = ext
            val customData = CustomData()
            customData.id = System.currentTimeMillis().toString()
            customData.version = 1
            customData.countryCode = countryCode
            customData.languageType = languageType
            customData.from = fromFunId
            customData.to = toFunId
            customData.fromUid = fromUid
            customData.toUid = toUid
            customData.block = block
            customData.feedbackType = feedbackType
            // The type is TYPE_TEXT as in the other text builder, so parseTextMessage decodes
            // messages from either.
            customData.type = IMUtils.TYPE_TEXT
            val customText = CustomText()
            customText.setContent(message)
            //根据类生成json
            val customText_ = Gson().toJson(customText, CustomText::class.java)
            customData.setData(customText_)
            customIMData.customData = customData
            return customIMData
        }

    }

}
