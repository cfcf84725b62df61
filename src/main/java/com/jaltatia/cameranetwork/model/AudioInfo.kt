/*
 * Speaker and microphone settings from the audio config module of one reply; a missing section, or
 * a null result, leaves that half null.
 */
package com.jaltatia.cameranetwork.model

data class AudioInfo(var speakerInfo: SpeakerInfo?, var microPhoneInfo: MicroPhoneInfo?) {
    companion object : UnwrapFromResponse<AudioInfo> {
        override fun fromResponse(response: Response<Wrappers>): AudioInfo = AudioInfo(
            Model.typeCast(response.result, Module.AUDIO_CONFIG, Section.SPEAKER) as SpeakerInfo?,
            Model.typeCast(response.result, Module.AUDIO_CONFIG, Section.MICROPHONE) as MicroPhoneInfo?
        )
    }
}
