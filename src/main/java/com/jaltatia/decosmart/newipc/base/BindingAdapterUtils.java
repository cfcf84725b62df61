package com.jaltatia.decosmart.newipc.base;

public class BindingAdapterUtils {
}
