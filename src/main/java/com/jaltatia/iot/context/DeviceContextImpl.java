/*
 * Mutable, serializable record of one device's identity, credentials, network details and local
 * and cloud reachability, read through the DeviceContext interface, with setters that mostly
 * return this for chaining. Discovery results are folded in with mergeFrom, which overwrites only
 * the fields the incoming context has set. ageDevice counts down a per-source TTL and clears
 * reachability once it runs out. Equality and hashing rest only on the device id, so two contexts
 * with the same id match in sets and maps whatever their other fields hold. Nested comparators
 * order device lists by online state, MAC, alias, avatar name or model.
 */
package com.jaltatia.iot.context;

import com.jaltatia.common.schema.Ignore;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.iot.devices.common.Detect;
import com.jaltatia.iot.devices.common.DeviceAvatarFeatureInfo;
import com.jaltatia.iot.devices.common.DeviceCategory;
import com.jaltatia.iot.devices.common.DeviceFeatureInfo;
import com.jaltatia.iot.devices.common.DeviceModel;
import com.jaltatia.iot.devices.common.DeviceState;
import com.jaltatia.iot.devices.common.NetworkType;
import com.jaltatia.iot.devices.common.Protocol;
import com.jaltatia.iot.discovery.DiscoveryType;

import java.io.Serializable;
import java.util.Comparator;

import org.apache.commons.lang.BooleanUtils;

/**
 * Boolean and Integer fields are wrappers so that null can mean "not set", which mergeFrom uses to
 * skip fields the source did not fill.
 */
@Ignore
public class DeviceContextImpl implements DeviceContext , Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String hardwareId;
	private String firmwareId;
	private String hardwareVersion;
	private String softwareVersion;
	private String oemId;
	private String deviceAlias;
	private String appServerUrl;
	private String boundEmail;
	private String deviceId;
	private String deviceType;
	private String ipAddress;
	private String username;
	private String password;
	private String deviceToken;
	private String macAddress;
	private DeviceModel model;
	private String cookie;
	private String webPort;
	private Boolean isPasswordCorrect;
	private Boolean isBoundToCloud;
	private Boolean isDeviceTokenOverload;
	private Integer signal;

	private Boolean isLocal;
	/**
	 * Transient, so it is null after deserialization; ageDevice then treats it as 0 and expires
	 * local reachability on its first LOCAL call.
	 */
	private transient Integer localTTL;
	private Boolean isRemote;
	/**
	 * Transient like localTTL; a deserialized context loses cloud reachability on its first CLOUD
	 * aging call.
	 */
	private transient Integer cloudTTL;

	private Integer role;
	private Integer cloudStatus;
	private DeviceCategory deviceCategory;
	private DeviceState deviceState;

	private Boolean isSameRegion;

	private String ssid;
	private NetworkType networkType;
	private String preImageUrl;

	/**
	 * Transient, so a deserialized copy has no protocol until one is set or merged in.
	 */
	private transient Protocol protocol;
	private Boolean withSSL;
	private Boolean usePredict;

	/**
	 * Transient like protocol; clone and mergeFrom copy it through Detect.clone rather than by
	 * reference.
	 */
	private transient Detect detect;

	public DeviceContextImpl() {
	}

	@Override
	public Boolean isBoundToCloud() {
		return this.isBoundToCloud;
	}

	/**
	 * Null is ignored and keeps the current value, unlike the other setters, so passing null
	 * cannot clear this flag.
	 */
	public DeviceContextImpl setIsBoundToCloud(Boolean isBoundToCloud) {
		if (isBoundToCloud != null) {
			this.isBoundToCloud = isBoundToCloud;
		}
		return this;
	}
	
	@Override
	public Detect getDetect() {
		return detect;
	}
	
	public void setDetect(Detect detect) {
		this.detect = detect;
	}
	
	@Override
	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	@Override
	public Integer getSignal() {
		return signal;
	}

	public void setSignal(Integer signal) {
		this.signal = signal;
	}

	@Override
	public Boolean isDeviceTokenOverload() {
		return isDeviceTokenOverload;
	}

	public void setDeviceTokenOverload(Boolean isDeviceTokenOverload) {
		this.isDeviceTokenOverload = isDeviceTokenOverload;
	}

	@Override
	public Boolean isLocal() {
		return isLocal;
	}

	public DeviceContextImpl setIsLocal(Boolean isLocal) {
		this.isLocal = isLocal;
		return this;
	}

	@Override
	public Boolean isRemote() {
		return isRemote;
	}

	public DeviceContextImpl setIsRemote(Boolean isRemote) {
		this.isRemote = isRemote;
		return this;
	}

	@Override
	public DeviceModel getModel() {
		return model;
	}

	public DeviceContextImpl setModel(DeviceModel model) {
		this.model = model;
		return this;
	}

	@Override
	public NetworkType getNetworkType() {
		return networkType;
	}

	public DeviceContextImpl setNetworkType(NetworkType networkType) {
		this.networkType = networkType;
		return this;
	}

	@Override
	public String getHardwareId() {
		return hardwareId;
	}

	public DeviceContextImpl setHardwareId(String hardwareId) {
		this.hardwareId = hardwareId;
		return this;
	}

	@Override
	public String getWebPort() {
		return webPort;
	}

	public DeviceContextImpl setWebPort(String webPort) {
		this.webPort = webPort;
		return this;
	}

	@Override
	public String getFirmwareId() {
		return firmwareId;
	}

	public DeviceContextImpl setFirmwareId(String firmwareId) {
		this.firmwareId = firmwareId;
		return this;
	}

	@Override
	public String getHardwareVersion() {
		return hardwareVersion;
	}

	public DeviceContextImpl setHardwareVersion(String hardwareVersion) {
		this.hardwareVersion = hardwareVersion;
		return this;
	}

	@Override
	public String getCookie() {
		return cookie;
	}

	public DeviceContextImpl setCookie(String cookie) {
		this.cookie = cookie;
		return this;
	}

	@Override
	public String getSoftwareVersion() {
		return softwareVersion;
	}

	public DeviceContextImpl setSoftwareVersion(String softwareVersion) {
		this.softwareVersion = softwareVersion;
		return this;
	}

	@Override
	public String getOemId() {
		return oemId;
	}

	public DeviceContextImpl setOemId(String oemId) {
		this.oemId = oemId;
		return this;
	}

	@Override
	public String getPreImageUrl() {
		return preImageUrl;
	}

	public void setPreImageUrl(String preImageUrl) {
		this.preImageUrl = preImageUrl;
	}

	@Override
	public String getDeviceAlias() {
		return deviceAlias;
	}

	public DeviceContextImpl setDeviceAlias(String deviceAlias) {
		this.deviceAlias = deviceAlias;
		return this;
	}

	@Override
	public String getDeviceId() {
		return deviceId;
	}

	public DeviceContextImpl setDeviceId(String deviceId) {
		this.deviceId = deviceId;
		return this;
	}

	@Override
	public String getDeviceType() {
		return deviceType;
	}

	public DeviceContextImpl setDeviceType(String deviceType) {
		this.deviceType = deviceType;
		return this;
	}

	@Override
	public String getIPAddress() {
		return ipAddress;
	}

	public DeviceContextImpl setIPAddress(String ipAddress) {
		this.ipAddress = ipAddress;
		return this;
	}

	@Override
	public String getUsername() {
		return username;
	}

	public DeviceContextImpl setUsername(String username) {
		this.username = username;
		return this;
	}

	@Override
	public String getPassword() {
		return password;
	}

	public DeviceContextImpl setPassword(String password) {
		this.password = password;
		return this;
	}

	@Override
	public Boolean isPasswordCorrect() {
		return isPasswordCorrect;
	}

	public DeviceContextImpl setPasswordCorrect(Boolean isPasswordCorrect) {
		this.isPasswordCorrect = isPasswordCorrect;
		return this;
	}

	@Override
	public String getMacAddress() {
		return macAddress;
	}

	public DeviceContextImpl setMacAddress(String macAddress) {
		this.macAddress = macAddress;
		return this;
	}

	@Override
	public DeviceCategory getDeviceCategory() {
		return deviceCategory;
	}
	
	public DeviceContextImpl setDeviceCategory(DeviceCategory deviceCategory) {
		this.deviceCategory = deviceCategory;
		return this;
	}

	@Override
	public String getAppServerUrl() {
		return appServerUrl;
	}
	
	public DeviceContextImpl setAppServerUrl(String appServerUrl) {
		this.appServerUrl = appServerUrl;
		return this;
	}

	@Override
	public String getBoundEmail() {
		return boundEmail;
	}
	
	public DeviceContextImpl setBoundEmail(String boundEmail) {
		this.boundEmail = boundEmail;
		return this;
	}
	
	@Override
	public Integer getCloudStatus() {
		return cloudStatus;
	}

	public DeviceContextImpl setCloudStatus(Integer cloudStatus) {
		this.cloudStatus = cloudStatus;
		return this;
	}

	@Override
	public Boolean isSameRegion() {
		return isSameRegion;
	}
	
	public DeviceContextImpl setIsSameRegion(Boolean isSameRegion) {
		this.isSameRegion = isSameRegion;
		return this;
	}

	@Override
	public Protocol getProtocol() {
		return protocol; 
	}
	
	public DeviceContextImpl setProtocol(Protocol protocol) {
		this.protocol = protocol;
		return this;
	}

	@Override
	public Integer getCloudTTL() {
		return cloudTTL;
	}

	public void setCloudTTL(Integer cloudTTL) {
		this.cloudTTL = cloudTTL;
	}

	@Override
	public Integer getLocalTTL() {
		return localTTL;
	}

	public void setLocalTTL(Integer localTTL) {
		this.localTTL = localTTL;
	}

	public void setUsePredict(Boolean usePredict) {
		this.usePredict = usePredict;
	}

	public void setWithSSL(Boolean withSSL) {
		this.withSSL = withSSL;
	}
	
	@Override
	public Boolean usePredict() {
		return this.usePredict;
	}
	
	@Override
	public Boolean withSSL() {
		return this.withSSL;
	}
	
	/**
	 * Builds a new instance through the setters. Most fields, including model and protocol, are
	 * copied by reference, while deviceState and detect are replaced by their own clone() results
	 * when present. The TTLs are copied too, even though they are transient.
	 */
	@Override
	public DeviceContextImpl clone() {
		DeviceContextImpl context = new DeviceContextImpl();
		context.setSoftwareVersion(this.getSoftwareVersion());
		context.setAppServerUrl(this.getAppServerUrl());
		context.setBoundEmail(this.getBoundEmail());
		context.setCloudTTL(this.getCloudTTL());
		context.setDeviceAlias(this.getDeviceAlias());
		context.setDeviceId(this.getDeviceId());
		context.setModel(this.getModel());
		context.setLocalTTL(this.getLocalTTL());
		context.setDeviceToken(this.getDeviceToken());
		context.setFirmwareId(this.getFirmwareId());
		context.setHardwareId(this.getHardwareId());
		context.setHardwareVersion(this.getHardwareVersion());
		context.setUsername(this.getUsername());
		context.setPassword(this.getPassword());
		context.setDeviceType(this.getDeviceType());
		context.setOemId(this.getOemId());
		context.setMacAddress(this.getMacAddress());
		context.setIsSameRegion(this.isSameRegion());
		context.setIsLocal(this.isLocal());
		context.setIsRemote(this.isRemote());
		context.setIPAddress(this.getIPAddress());
		context.setIsBoundToCloud(this.isBoundToCloud());
		context.setDeviceCategory(this.getDeviceCategory());
		context.setRole(this.getRole());
		context.setCloudStatus(this.getCloudStatus());
		context.setCookie(this.getCookie());
		context.setWebPort(this.getWebPort());
		context.setNetworkType(this.getNetworkType());
		context.setPasswordCorrect(this.isPasswordCorrect());
		context.setSsid(this.getSsid());
		context.setSignal(this.getSignal());
		context.setPreImageUrl(this.getPreImageUrl());
		context.setDeviceTokenOverload(this.isDeviceTokenOverload());
		// usePredict and withSSL are read from the fields directly because they have no get-style
		// accessor.
		context.setUsePredict(this.usePredict);
		context.setWithSSL(this.withSSL);
		context.setProtocol(this.getProtocol());
		if (this.getDeviceState() != null) {
			context.setDeviceState(this.getDeviceState().clone());
		}
		if (this.getDetect() != null) {
			context.setDetect(this.getDetect().clone());
		}
		return context;		
	}

	public Integer getRole() {
		return role;
	}

	public DeviceContextImpl setRole(Integer role) {
		this.role = role;
		return this;
	}

	@Override
	public String getDeviceToken() {
		return deviceToken;
	}

	public DeviceContextImpl setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
		return this;
	}

	@Override
	public DeviceState getDeviceState() {
		return deviceState;
	}

	public DeviceContextImpl setDeviceState(DeviceState deviceState) {
		this.deviceState = deviceState;
		return this;
	}

	/**
	 * 判断一个设备是否在线(判断本地/云端是否在线)
	 */
	@Override
	public Boolean isDeviceOnline() {
		// Online means reachable locally, or reachable through the cloud with cloudStatus exactly
		// 1. For example isLocal=null, isRemote=true, cloudStatus=1 gives true, while
		// cloudStatus=0 or null gives false. BooleanUtils.isTrue treats null as false, so the
		// result is never null.
		boolean flag;
		if (BooleanUtils.isTrue(isLocal)) {
			flag = true;
		} else if (BooleanUtils.isTrue(isRemote) && (this.cloudStatus != null && 1 == this.cloudStatus)) {
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}
	
	/**
	 * 判断一个设备的云端是否在线
	 */
	@Override
	public Boolean isDeviceRemoteOnline() {
		// Same cloud test as the second branch of isDeviceOnline, but ignoring isLocal; for
		// example isLocal=true with isRemote=false gives false here but true there.
		boolean flag;
		if (BooleanUtils.isTrue(isRemote) && (this.cloudStatus != null && 1 == this.cloudStatus)) {
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * Matches any DeviceContext, not only this class, whose device id is non-blank and equal to
	 * this one's. A blank id on the other side yields false even when this id is blank too, and a
	 * null id here yields false because String.equals(null) is false.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof DeviceContext)) {
			return false;
		}
		DeviceContext compare = (DeviceContext) obj;
		if (Utils.isBlank(compare.getDeviceId())) {
			return false;
		}
		return compare.getDeviceId().equals(this.getDeviceId());
	}

	/**
	 * Copies each field the source has set (non-null) over this instance and returns this. Fields
	 * the source leaves null keep their current value, so a merge can update but never clear a
	 * field, and a null source changes nothing. For example, merging a source with only
	 * isRemote=true and cloudStatus=1 into a local-only context makes it remote-online while
	 * keeping its IP and credentials.
	 */
	public DeviceContextImpl mergeFrom(DeviceContextImpl context) {
		if (context == null) {
			return this;
		}
		if (context.isLocal() != null) {
			this.setIsLocal(context.isLocal());
		}
		if (context.isRemote() != null) {
			this.setIsRemote(context.isRemote());
		}
		if (context.isBoundToCloud() != null) {
			this.setIsBoundToCloud(context.isBoundToCloud());
		}
		if (context.getCloudStatus() != null) {
			this.setCloudStatus(context.getCloudStatus());
		}
		// TTLs are merged like the other fields, so a fresh discovery result can restore the
		// counters that ageDevice counts down.
		if (context.getLocalTTL() != null) {
			this.setLocalTTL(context.getLocalTTL());
		}
		if (context.getCloudTTL() != null) {
			this.setCloudTTL(context.getCloudTTL());
		}
		// The IP address is the one string that must also be non-blank, so a blank address, as
		// judged by Utils.isBlank, does not replace a known one.
		if (!Utils.isBlank(context.getIPAddress())) {
			this.setIPAddress(context.getIPAddress());
		}
		if (context.getDeviceAlias() != null) {
			this.setDeviceAlias(context.getDeviceAlias());
		}
		if (context.getFirmwareId() != null) {
			this.setFirmwareId(context.getFirmwareId());
		}
		if (context.getSoftwareVersion() != null) {
			this.setSoftwareVersion(context.getSoftwareVersion());
		}
		if (context.getAppServerUrl() != null) {
			this.setAppServerUrl(context.getAppServerUrl());
		}
		if (context.isSameRegion() != null) {
			this.setIsSameRegion(context.isSameRegion());
		}
		if (context.getProtocol() != null) {
			this.setProtocol(context.getProtocol());
		}
		if (context.getUsername() != null) {
			this.setUsername(context.getUsername());
		}
		if (context.getPassword() != null) {
			this.setPassword(context.getPassword());
		}
		if (context.getModel() != null) {
			this.setModel(context.getModel());
		}
		if (context.getDeviceType() != null) {
			this.setDeviceType(context.getDeviceType());
		}
		if (context.getDeviceId() != null) {
			this.setDeviceId(context.getDeviceId());
		}
		if (context.getDeviceToken() != null) {
			this.setDeviceToken(context.getDeviceToken());
		}
		if (context.getDeviceCategory() != null) {
			this.setDeviceCategory(context.getDeviceCategory());
		}
		if (context.getBoundEmail() != null) {
			this.setBoundEmail(context.getBoundEmail());
		}
		if (context.getOemId() != null) {
			this.setOemId(context.getOemId());
		}
		if (context.getRole() != null) {
			this.setRole(context.getRole());
		}
		if (context.getMacAddress() != null) {
			this.setMacAddress(context.getMacAddress());
		}
		if (context.getHardwareVersion() != null) {
			this.setHardwareVersion(context.getHardwareVersion());
		}
		if (context.getHardwareId() != null) {
			this.setHardwareId(context.getHardwareId());
		}
		if (context.getCookie() != null) {
			this.setCookie(context.getCookie());
		}
		if (context.getWebPort() != null) {
			this.setWebPort(context.getWebPort());
		}
		if (context.getNetworkType() != null) {
			this.setNetworkType(context.getNetworkType());
		}
		if (context.isPasswordCorrect() != null) {
			this.setPasswordCorrect(context.isPasswordCorrect());
		}
		if (context.getSsid() != null) {
			this.setSsid(context.getSsid());
		}
		if (context.getSignal() != null) {
			this.setSignal(context.getSignal());
		}
		if (context.getPreImageUrl() != null) {
			this.setPreImageUrl(context.getPreImageUrl());
		}
		if (context.isDeviceTokenOverload() != null) {
			this.setDeviceTokenOverload(context.isDeviceTokenOverload());
		}
		if (context.usePredict() != null) {
			this.setUsePredict(context.usePredict());
		}
		if (context.withSSL() != null) {
			this.setWithSSL(context.withSSL());
		}
		// When this instance has no state it takes a clone() of the source's rather than the
		// source's own object; otherwise the existing state absorbs the source's through
		// DeviceState.mergeFrom.
		if (context.getDeviceState() != null) {
			if (this.getDeviceState() == null) {
				this.setDeviceState(context.getDeviceState().clone());
			} else {
				this.getDeviceState().mergeFrom(context.getDeviceState());
			}
		}
		// Detect follows the same clone-or-merge rule as the device state.
		if (context.getDetect() != null) {
			if (this.getDetect() == null) {
				this.setDetect(context.getDetect().clone());
			} else {
				this.getDetect().mergeFrom(context.getDetect());
			}
		}
		return this;
	}

	/**
	 * Each call for a source counts its TTL down by one and returns true whenever the result is
	 * below zero; a null TTL counts as 0. For example cloudTTL=2 gives false, false, then true on
	 * the third CLOUD call, and true again on every call after that. Any other DiscoveryType, or
	 * null, changes nothing and returns false.
	 */
	@Override
	public Boolean ageDevice(DiscoveryType from) {
		if (from == DiscoveryType.CLOUD) {
			if (cloudTTL == null) {
				cloudTTL = 0;
			}
			cloudTTL--;
			if (cloudTTL < 0) {
				// Cloud expiry clears role, cloudStatus and isSameRegion as well as isRemote, so
				// both online checks stop seeing cloudStatus 1 until a later merge or setter
				// restores it.
				this.setIsRemote(false);
				this.setRole(null);
				this.setCloudStatus(null);
				this.setIsSameRegion(null);
				return true;
			}
		} else if (from == DiscoveryType.LOCAL) {
			if (localTTL == null){
				localTTL = 0;
			}
			localTTL--;
			if (localTTL < 0) {
				// Local expiry clears only isLocal; the address and credentials are kept.
				this.setIsLocal(false);
				return true;
			}
		}
		return false;
	}

	/**
	 * Hashes only the device id, consistent with equals; contexts without an id all share hash 0.
	 */
	@Override
	public int hashCode() {
		return getDeviceId() != null ? getDeviceId().hashCode() : 0;
	}

	/**
	 * Password, device token and cookie print as *** when set and as null otherwise, so their
	 * values never appear in the text. ssid, signal, preImageUrl, usePredict and detect are not
	 * included.
	 */
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("DeviceContextImpl{");
		b.append("hardwareId='").append(hardwareId).append('\'');
		b.append(", firmwareId='").append(firmwareId).append('\'');
		b.append(", hardwareVersion='").append(hardwareVersion).append('\'');
		b.append(", softwareVersion='").append(softwareVersion).append('\'');
		b.append(", oemId='").append(oemId).append('\'');
		b.append(", deviceAlias='").append(deviceAlias).append('\'');
		b.append(", appServerUrl='").append(appServerUrl).append('\'');
		b.append(", boundEmail='").append(boundEmail).append('\'');
		b.append(", deviceId='").append(deviceId).append('\'');
		b.append(", deviceType='").append(deviceType).append('\'');
		b.append(", ipAddress='").append(ipAddress).append('\'');
		b.append(", username='").append(username).append('\'');
		b.append(", password='").append(password == null ? null : "***").append('\'');
		b.append(", deviceToken='").append(deviceToken == null ? null : "***").append('\'');
		b.append(", macAddress='").append(macAddress).append('\'');
		b.append(", cookie='").append(cookie == null ? null : "***").append('\'');
		b.append(", webPort='").append(webPort).append('\'');
		b.append(", model=").append(model);
		b.append(", protocol=").append(protocol);
		b.append(", isLocal=").append(isLocal);
		b.append(", isRemote=").append(isRemote);
		b.append(", isBoundToCloud=").append(isBoundToCloud);
		b.append(", isPasswordCorrect=").append(isPasswordCorrect);
		b.append(", isDeviceTokenOverload=").append(isDeviceTokenOverload);
		b.append(", cloudTTL=").append(cloudTTL);
		b.append(", localTTL=").append(localTTL);
		b.append(", isSameRegion=").append(isSameRegion);
		b.append(", role=").append(role);
		b.append(", cloudStatus=").append(cloudStatus);
		b.append(", deviceCategory=").append(deviceCategory);
		// A null device state prints as an empty value rather than "null".
		b.append(", deviceState=").append(deviceState == null ? "" : deviceState.toString());
		b.append(", networkType=").append(networkType);
		b.append(", withSSL=").append(withSSL);
		b.append('}');
		return b.toString();
	}

	/**
	 * 比较规则：离线设备置于列表后面显示
	 */
	public static class DeviceOnlineStateComparator implements Comparator<DeviceContext> {
		/**
		 * Online contexts sort before offline ones. b.compareTo(a) reverses Boolean's
		 * false-before-true order, so arg0 online and arg1 offline gives false.compareTo(true), a
		 * negative value. A null online flag on either side makes the pair compare as equal.
		 */
		@Override
		public int compare(DeviceContext arg0, DeviceContext arg1) {
			Boolean a = arg0.isDeviceOnline();
			Boolean b = arg1.isDeviceOnline();
			if (a == null || b == null) {
				return 0;
			}
			return b.compareTo(a);
		}
	}

	/**
	 * 比较规则：按MAC地址的字典顺序显示
	 * 
	 * Comparator - Compares its two arguments for order. Returns a negative
	 * integer, zero, or a positive integer as the first argument is less than,
	 * equal to, or greater than the second.
	 */
	public static class DeviceMACComparator implements Comparator<DeviceContext> {
		@Override
		public int compare(DeviceContext arg0, DeviceContext arg1) {
			String a = arg0.getMacAddress();
			String b = arg1.getMacAddress();
			// A missing MAC on either side makes the pair compare as equal, so such devices are
			// not moved to either end.
			if (a == null || b == null) {
				return 0;
			}
			return a.compareTo(b);
		}
	}

	/**
	 * 比较规则：根据设备的别名按字典顺序显示
	 */
	public static class DeviceNameComparator implements Comparator<DeviceContext> {
		@Override
		public int compare(DeviceContext arg0, DeviceContext arg1) {
			String a = arg0.getDeviceAlias();
			String b = arg1.getDeviceAlias();
			// Aliases compare case-sensitively with String.compareTo, so uppercase sorts before
			// lowercase, for example "Zone" before "attic"; a null alias compares as equal.
			if (a == null || b == null) {
				return 0;
			}
			return a.compareTo(b);
		}
	}
	
	/**
	 * 比较规则：根据设备头像名称按字典顺序显示，没有名称的设备置于后面
	 */
	public static class DeviceLocationComparator implements Comparator<DeviceContext> {
		/**
		 * Walks device state, feature info and avatar info for each side, stopping at the first
		 * null, to reach the avatar name.
		 */
		@Override
		public int compare(DeviceContext c1, DeviceContext c2) {
			String n1 = null;
			String n2 = null;

			DeviceState ds1 = c1.getDeviceState();
			if (ds1 != null) {
				DeviceFeatureInfo device1 = ds1.getDeviceFeatureInfo();
				if (device1 != null) {
					DeviceAvatarFeatureInfo avatarInfo1 = device1.getDeviceAvatarFeatureInfo();
					if (avatarInfo1 != null) {
						n1 = avatarInfo1.getAvatarName();
					}
				}
			}
			
			DeviceState ds2 = c2.getDeviceState();
			if (ds2 != null) {
				DeviceFeatureInfo device2 = ds2.getDeviceFeatureInfo();
				if (device2 != null) {
					DeviceAvatarFeatureInfo avatarInfo2 = device2.getDeviceAvatarFeatureInfo();
					if (avatarInfo2 != null) {
						n2 = avatarInfo2.getAvatarName();
					}
				}
			}
			// Named devices come first: only n1 missing gives 1, only n2 missing gives -1, and
			// both missing gives 0. Two names compare as plain strings.
			if (n1 == null && n2 != null) {
				return 1;
			} else if (n1 != null && n2 == null) {
				return -1;
			} else if (n1 == null && n2 == null) {
				return 0;
			}
			return n1.compareTo(n2);
		}
	}

	/**
	 * 比较规则：根据设备的型号按字典逆序显示
	 */
	public static class DeviceModelComparator implements Comparator<DeviceContext> {
		@Override
		public int compare(DeviceContext arg0, DeviceContext arg1) {
			DeviceModel a = arg0.getModel();
			DeviceModel b = arg1.getModel();
			if (a == null || b == null) {
				return 0;
			}
			// The arguments are swapped so that models sort in descending order of their toString
			// text, for example "B" before "A". A null model on either side compares as equal.
			return b.toString().compareTo(a.toString());
		}
	}
}
