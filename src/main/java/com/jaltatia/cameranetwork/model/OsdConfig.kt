/*
 * Combines the date, week, font and label sections of the OSD module in a response into one value.
 */
package com.jaltatia.cameranetwork.model

/**
 * The date, week and font elements and the table of labels.
 */
data class OsdConfig(val date: OsdElement?, val week: OsdElement?, val font: OsdFont?, val labels: List<OsdElement>) {
    companion object : UnwrapFromResponse<OsdConfig> {
        /**
         * Each section comes from response.result through Model.typeCast; OSD_LABEL_INFO is a
         * table, handed to Model.extractMapList to get the label list.
         */
        @Suppress("UNCHECKED_CAST")
        override fun fromResponse(response: Response<Wrappers>): OsdConfig = OsdConfig(
            Model.typeCast(response.result, Module.OSD, Section.OSD_DATE) as OsdElement?,
            Model.typeCast(response.result, Module.OSD, Section.OSD_WEEK) as OsdElement?,
            Model.typeCast(response.result, Module.OSD, Section.OSD_FONT) as OsdFont?,
            Model.extractMapList(Model.typeCast(response.result, Module.OSD, Section.OSD_LABEL_INFO)
                as List<Map<String, OsdElement>>?)
        )
    }
}
