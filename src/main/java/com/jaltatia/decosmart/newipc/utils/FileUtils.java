/*
 * Reads asset text, records a FileMemoryInfo row that describes a saved file and its source
 * device, and downloads device avatar images to local storage. saveFileMemoryInfo fills the row's
 * location name and URL from the device's avatar feature or from a remote avatar URL. In the
 * remote case it points the URL at a local path and starts downloadAvatar on the RxJava io
 * scheduler to fill that path. downloadAvatar goes through saveImage, which blocks on Glide, and
 * getLocationFile names a separate per-channel file.
 */
package com.jaltatia.decosmart.newipc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.db.model.DeviceInfo;
import com.jaltatia.decosmart.common.db.model.FileMemoryInfo;
import com.jaltatia.decosmart.common.db.model.FileMemoryInfoDao;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.common.DeviceAvatarFeatureInfo;
import com.jaltatia.iot.devices.common.DeviceFeatureInfo;
import com.jaltatia.iot.devices.common.DeviceState;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;

public class FileUtils {

    /**
     * Lines are joined without separators, so a file holding "a" and "b" on two lines yields "ab";
     * a failed open or read is printed, and whatever was read before it is returned.
     */
    public static String readAssetText(String fileName, Context context){
        BufferedReader reader = null;
        InputStream is = null;
        InputStreamReader isr = null;
        StringBuilder sb = new StringBuilder();
        String line;

        try {

            is = context.getResources().getAssets().open(fileName);
            // With no charset argument, the reader decodes with the platform default.
            isr = new InputStreamReader(is);
            reader = new BufferedReader(isr);

            while((line = reader.readLine()) != null){
                sb.append(line);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            try {
                if(reader != null)
                    reader.close();

                if(isr != null)
                    isr.close();

                if(is != null)
                    is.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return sb.toString();
    }

    /**
     * Returns the download's Disposable, or null when no download was started; the row is inserted
     * in either case, before any download finishes.
     */
    public static Disposable saveFileMemoryInfo(DeviceContextImpl deviceContext, String utcTimestamp, String fileAbsolutePath){

        FileMemoryInfoDao fileMemoryInfoDao = AppContext.getDaoSession().getFileMemoryInfoDao();
        FileMemoryInfo fileMemoryInfo = new FileMemoryInfo();

        fileMemoryInfo.setUtcTimestamp(utcTimestamp);
        fileMemoryInfo.setFileAbsolutePath(fileAbsolutePath);
        fileMemoryInfo.setDeviceMac(deviceContext.getMacAddress());
        fileMemoryInfo.setAssociatedAccount(AppContext.getCurrentLoginAccount());
        fileMemoryInfo.setDeviceAlias(deviceContext.getDeviceAlias());

        Disposable disposable = null;
        final DeviceState deviceState = deviceContext.getDeviceState();

        if(deviceState != null){
            DeviceFeatureInfo deviceFeatureInfo = deviceState.getDeviceFeatureInfo();
            if(deviceFeatureInfo != null){
                DeviceAvatarFeatureInfo deviceAvatarFeatureInfo = deviceFeatureInfo.getDeviceAvatarFeatureInfo();
                if(deviceAvatarFeatureInfo != null){
                    // When avatar info exists its name always becomes the location name, but it
                    // becomes the location URL only if it is flagged as a default name.
                    if(BooleanUtils.isTrue(deviceAvatarFeatureInfo.isDefaultAvatarName())){
                        fileMemoryInfo.setLocationUrl(deviceAvatarFeatureInfo.getAvatarName());
                    }
                    fileMemoryInfo.setLocationName(deviceAvatarFeatureInfo.getAvatarName());
                }
            }
            //the url is empty.
            if(StringUtils.isEmpty(fileMemoryInfo.getLocationUrl())){
                String deviceAvatarRemoteUrl = null;
                // A cloud-bound device takes the URL from its live state; any other device,
                // including one with a null isBoundToCloud, takes it from the stored DeviceInfo,
                // which may be absent.
                if(BooleanUtils.isTrue(deviceContext.isBoundToCloud())){
                    deviceAvatarRemoteUrl = deviceState.getDeviceAvatarRemoteUrl();
                }else{
                    DeviceInfo deviceInfo = AppContext.getDaoSession().getDeviceInfoDao().load(deviceContext.getMacAddress());
                    if(deviceInfo != null){
                        deviceAvatarRemoteUrl = deviceInfo.getDeviceAvatarUrl();
                    }
                }
                if(!TextUtils.isEmpty(deviceAvatarRemoteUrl)){
                    final String macAddress = deviceContext.getMacAddress();
                    // The local file name is the MAC followed by the text after the last slash,
                    // e.g. MAC M and a URL ending /cam.png give Mcam.png. downloadAvatar rebuilds
                    // the same path, so the two must stay in step.
                    final String avatarImageName = deviceAvatarRemoteUrl.substring(deviceAvatarRemoteUrl.lastIndexOf("/") + 1);
                    String locationAddress =  com.jaltatia.decosmart.common.utils.file.FileUtils.getDirPath("location") + File.separator + macAddress + avatarImageName;
                    //save the location url in db.
                    fileMemoryInfo.setLocationUrl(locationAddress);
                    // observeOn moves the emission to the io scheduler, so downloadAvatar and its
                    // blocking Glide call run off the calling thread.
                    disposable = Observable.just(deviceAvatarRemoteUrl).observeOn(Schedulers.io())
                            .subscribe(s -> {
                                downloadAvatar(macAddress, s);
                            });

                    fileMemoryInfoDao.insertOrReplace(fileMemoryInfo);
                    return disposable;
                }
            }
        }

        // Every path that starts no download ends here and stores the row as filled so far.
        fileMemoryInfoDao.insertOrReplace(fileMemoryInfo);
        return disposable;
    }

    private static void downloadAvatar(String deviceMac, String remoteUrl){
        // An empty or null URL does nothing.
        if(!StringUtils.isEmpty(remoteUrl)){

            String avatarImageName = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1);
            String avatarImagePath = com.jaltatia.decosmart.common.utils.file.FileUtils.getDirPath("location") + File.separator + deviceMac + avatarImageName;

            saveImage(avatarImagePath, remoteUrl);
        }
    }

    /**
     * Downloads the image at remoteUrl into path as PNG (the avatars, the live tiles' location
     * images). An existing file is reused, so a new image behind the same URL is not fetched again;
     * a failed download or write is printed and leaves no file.
     */
    public static void saveImage(String path, String remoteUrl) {
        File imageFile = new File(path);
        if(!imageFile.exists()){

            try {
                // get() blocks until the load finishes, so this belongs on a background thread
                // such as downloadAvatar's io scheduler; Integer.MIN_VALUE is Glide's request for
                // the original size.
                Bitmap myBitmap = Glide.with(AppContext.context)
                        .load(remoteUrl)
                        .asBitmap()
                        .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
                // try-with-resources closes the stream before the outer catch runs, so the delete
                // there acts on a closed file.
                try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                    // PNG is lossless, so the quality value 90 has no effect; a false return is
                    // routed into the catch as an IOException.
                    if (!myBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)) {
                        throw new IOException("Image compression failed");
                    }
                    fos.flush();
                }
            } catch (Exception e){
                imageFile.delete();
                e.printStackTrace();
            }

        }
    }

    public static File getLocationFile(String deviceMac, int channelIndex, String avatarName){

        // E.g. MAC M, channel 2 and avatar door give M_2_door.PNG in the base directory, not the
        // location directory; the file is only named, not created.
        String fileName = deviceMac + "_" + channelIndex + "_" + avatarName + ".PNG";
        return getFileInDirectory(fileName);
    }

    private static File getFileInDirectory(String fileName) {
        File dir = new File(com.jaltatia.decosmart.common.utils.file.FileUtils.getBaseDir());

        return new File(dir, fileName);
    }

}
