/*
 * Extracts the picture width and height from an H.264 sequence parameter set and stores them in a
 * VideoProperty. parseSps finds the SPS NAL unit after a four-byte start code and copies its
 * payload into spsBytes. It then walks the SPS syntax in order with readBit, readBits, readUe and
 * readSe, which all advance the shared bitPosition cursor most significant bit first. Most fields
 * are read only to move the cursor on to the size and cropping fields. Because the cursor and
 * buffer are instance fields, calls on one instance must not overlap.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.display.decode;

import com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video.VideoProperty;

/**
 * <p>工具类: </p>
 * <p>sps的语法解析</p>
 */
public class DecoderUtils{
    //bit field position
    private int bitPosition;
    //sps raw byte[]
    private byte[] spsBytes = null;

    /**
     * 解析sps,获取视频宽高
     * @param sps sps
     */
    public void parseSps(byte[] sps, VideoProperty videoProperty){
        int sps_len = sps.length;
        spsBytes = null;

        // Only the four-byte start code 00 00 00 01 is matched, and the NAL type is the low five
        // bits of the header byte after it; the loop bound keeps sps[i+4] inside the array.
        for(int i = 0; i < sps_len - 4; i++){
            if(sps[i] == 0x00 && sps[i+1] == 0x00 &&
                    sps[i+2] == 0x00 && sps[i+3] == 0x01 && (sps[i+4] & 0x1f) == 0x07){
                // The payload is taken from just past the start code and NAL header found at
                // index i, so bit reads begin at profile_idc.
                spsBytes = new byte[sps_len - i - 5];
                System.arraycopy(sps, i + 5, spsBytes, 0, spsBytes.length);
                break;
            }
        }
        // With no SPS found the method returns and videoProperty keeps its previous values.
        if(spsBytes == null){
            return;
        }
        // The cursor is reset here because a previous call leaves it at the end of the old
        // payload.
        bitPosition = 0;

        int profile_idc = readBits(8);
        int constraint_set0_flag = readBit();
        int constraint_set1_flag = readBit();
        int constraint_set2_flag = readBit();
        int constraint_set3_flag = readBit();
        int constraint_set4_flag = readBit();
        int constraint_set5_flag = readBit();
        int reserved_zero_2bits = readBits(2);
        int level_idc = readBits(8);
        int seq_parameter_set_id = readUe();

        // These profile_idc values carry extra chroma, bit-depth and scaling-matrix fields, which
        // must be consumed before log2_max_frame_num_minus4 can be read.
        if(profile_idc == 100 || profile_idc == 110 ||
                profile_idc == 122 || profile_idc == 244 ||
                profile_idc == 44 || profile_idc == 83 ||
                profile_idc == 86 || profile_idc == 118){
            int chroma_format_idc = readUe();
            if(chroma_format_idc == 3){
                int separate_colour_plane_flag = readBit();
            }
            int bit_depth_luma_minus8 = readUe();
            int bit_depth_chroma_minus8 = readUe();
            int qpprime_y_zero_transform_bypass_flag = readBit();
            int seq_scaling_matrix_present_flag = readBit();

            // Scaling lists are parsed only to skip their bits: six lists of 16 entries and two of
            // 64. Once nextScale reaches 0, no further delta is read for that list.
            if(seq_scaling_matrix_present_flag == 1){
                for(int i=0; i<8; i++){
                    int seq_scaling_list_present_flag = readBit();
                    if(seq_scaling_list_present_flag == 1){
                        int sizeOfScalingList = (i<6) ? 16 : 64;
                        int lastScale = 8;
                        int nextScale = 8;

                        for(int j=0; j< sizeOfScalingList; j++){
                            if(nextScale != 0){
                                int delta_scale = readSe();
                                nextScale = (lastScale + delta_scale + 256) % 256;
                            }
                            lastScale = (nextScale == 0) ? lastScale : nextScale;
                        }
                    }
                }
            }
        }

        int log2_max_frame_num_minus4 = readUe();
        int pic_order_cnt_type = readUe();

        if(pic_order_cnt_type == 0){
            int log2_max_pic_order_cnt_lsb_minus4 = readUe();
        }
        else if(pic_order_cnt_type == 1){
            int delta_pic_order_always_zero_flag = readBit();
            int offset_for_non_ref_pic = readSe();
            int offset_for_top_to_bottom_field = readSe();
            int num_ref_frames_in_pic_order_cnt_cycle = readUe();

            // The bitPosition test stops a corrupt, huge count from looping long after the payload
            // is used up.
            for(int i=0; i<num_ref_frames_in_pic_order_cnt_cycle && bitPosition <= spsBytes.length * 8; i++){
                int offset_for_ref_frame = readSe();
            }
        }

        int max_num_ref_frames = readUe();
        int gaps_in_frame_num_value_allowed_flag = readBit();

        int pic_width_in_mbs_minus1 = readUe();
        int pic_height_in_map_units_minus1 = readUe();

        int frame_mbs_only_flag = readBit();
        if(frame_mbs_only_flag == 0){
            int mb_adaptive_frame_field_flag = readBit();
        }

        int direct_8x8_inference_flag = readBit();
        int frame_cropping_flag = readBit();
        int frame_crop_left_offset = 0;
        int frame_crop_right_offset = 0;
        int frame_crop_top_offset = 0;
        int frame_crop_bottom_offset = 0;

        if(frame_cropping_flag == 1) {
            frame_crop_left_offset = readUe();
            frame_crop_right_offset = readUe();
            frame_crop_top_offset = readUe();
            frame_crop_bottom_offset = readUe();
        }
        int vui_parameters_present_flag = readBit();
        // If the reads ran past the payload the fields are unreliable, so the result is discarded
        // and videoProperty is left unchanged.
        if(bitPosition > spsBytes.length * 8){
            return;
        }


        // Width is the macroblock count times 16 minus twice each horizontal crop offset; for
        // example pic_width_in_mbs_minus1 = 119 with no cropping gives 120 * 16 = 1920.
        videoProperty.setWidth((pic_width_in_mbs_minus1 +1)*16 - frame_crop_left_offset*2       - frame_crop_right_offset*2);
        // Height doubles the map-unit count when frame_mbs_only_flag is 0; for example flag 1,
        // pic_height_in_map_units_minus1 = 67 and bottom offset 4 give 68 * 16 - 8 = 1080.
        videoProperty.setHeight(((2 - frame_mbs_only_flag) * (pic_height_in_map_units_minus1 +1) * 16) - (frame_crop_top_offset * 2)       - (frame_crop_bottom_offset * 2));

    }


    /**
     * Assembles n bits with the most significant first; reading bits 1, 0, 1 with n = 3 yields 4 |
     * 0 | 1 = 5.
     */
    private int  readBits(int n){
        int r = 0;
        for(int i = 0; i < n; i++){
            r |= ( readBit() << ( n - i - 1 ) );
        }
        return r;
    }
    /**
     * Past the end of spsBytes it still advances the cursor but returns 0, which lets parseSps
     * detect an overrun by comparing bitPosition with the payload size. Within a byte, bitPosition
     * % 8 == 0 selects the top bit through a shift of 7.
     */
    private int readBit(){
        int p = bitPosition / 8;
        if(p >= spsBytes.length){
            bitPosition++;
            return 0;
        }
        int s = bitPosition % 8 + 1;
        int r = (spsBytes[p] >> (8 - s)) & 0x01;
        bitPosition++;
        return r;
    }
    /**
     * Decodes an unsigned Exp-Golomb code: it counts the leading zeros, consumes the terminating
     * 1, then adds the next zeros bits to 2^zeros - 1, so bits 0 0 1 1 1 give 3 + 4 - 1 = 6. The
     * 32-zero cap keeps the loop finite when reading past the end.
     */
    private int readUe(){
        int zeros = 0;
        while(readBit() == 0 && zeros < 32){
            zeros++;
        }
        int info = readBits(zeros);
        info = info + (1 << zeros) - 1;
        return info;
    }
    /**
     * Maps the unsigned code to a signed value, odd codes to positive and even codes to negative:
     * 5 gives 3, 6 gives -3 and 0 gives 0.
     */
    private int readSe(){
        int r = readUe();

        if ((r & 0x01) == 1){
            r = (r+1)/2;
        }else{
            r = -(r/2);
        }

        return r;
    }
}
