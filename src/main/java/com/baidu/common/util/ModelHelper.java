/*
 * Maps the device's build model and host to a display name for the TV or box by testing substrings
 * in a fixed order. The first matching branch sets the name, and a default label is returned when
 * none matches.
 */
package com.baidu.common.util;

import android.os.Build;

import com.baidu.common.log.Logger2;

import java.util.Locale;

/**
 * 盒子型号
 */
public final class ModelHelper {

    public static String getBoxName() {
        String boxName = "我的电视";
        // Model and host are lowercased and joined without a separator, so a pattern may match in
        // either part or across the join. For example, a host containing "ubuntu" satisfies the
        // s1001 branch together with a model containing "s1001".
        String model = Build.MODEL.toLowerCase(Locale.ROOT) + Build.HOST.toLowerCase(Locale.ROOT);
        Logger2.info("modelhelper", model);

        // Branch order matters because patterns overlap. A string containing both "x4-" and
        // "mstart" takes the "x4-" branch, and the broad "tcl" and "dm" tests apply only when no
        // earlier pattern matched.
        if (model.contains("h4401") || model.contains("a4021rd2")) {
            boxName = "创维盒子";
        } else if (model.contains("haier")) {
            boxName = "海尔电视";
        } else if (model.contains("mt5882") || model.contains("tcl")) {
            boxName = "TCL电视";
        } else if (model.contains("cxsd")) {
            boxName = "TCL盒子";
        } else if (model.contains("ider")) {
            boxName = "忆典盒子";
        } else if (model.contains("lcd_foc") || model.contains("sharp")) {
            boxName = "夏普电视";
        } else if (model.contains("mele_a100")) {
            boxName = "迈乐盒子";
        } else if (model.contains("mele")) {
            boxName = "迈乐盒子";
        } else if (model.contains("kiui")) {
            boxName = "开博尔";
        } else if (model.contains("x4-")) {
            boxName = "乐视电视";
        } else if (model.contains("letv") || model.contains("mstart") || model.contains("mstart amber3")) {
            // Within this branch only "c1s" decides the result: a string that also contains "c1s"
            // gets the box name, and any other gets the TV name.
            if (model.contains("c1s")) {
                boxName = "乐视盒子";
            } else {
                boxName = "乐视电视";
            }
        } else if (model.contains("jdoe") || model.contains("amlogic8726mx") || model.contains("c1subuntu")) {
            boxName = "乐视盒子";
        } else if (model.contains("mygica")) {
            boxName = "美如画盒子";
        } else if (model.contains("i5d")) {
            boxName = "我播盒子";
        } else if (model.contains("mitv")) {
            boxName = "小米电视";
        } else if (model.contains("mibox")) {
            boxName = "小米盒子";
        } else if (model.contains("aliyun")) {
            boxName = "阿里云盒子";
        } else if (model.contains("skyworth") || model.contains("lcd1server") || model.contains("8s40_")) {
            boxName = "创维电视";
        } else if (model.contains("konka")) {
            boxName = "康佳电视";
        } else if (model.contains("hisense") || model.contains("led50k600x3d")) {
            boxName = "海信电视";
        } else if (model.contains("wasu_")) {
            boxName = "华数盒子";
        } else if (model.contains("i71")) {
            boxName = "爱奇艺盒子";
        } else if (model.contains("diyomate")) {
            boxName = "迪优美特";
        } else if (model.contains("magicbox")) {
            boxName = "天猫魔盒";
        } else if (model.contains("tianyun") || model.contains("10moons")) {
            boxName = "天敏盒子";
        } else if ((Build.MODEL.toLowerCase(Locale.ROOT).equals("histbandroidv5 hi3716cv200")
                && Build.HOST.toLowerCase(Locale.ROOT).equals("platform"))
                || (model.contains("full aosp on godbox") && model.contains("debian-turui"))) {
            boxName = "九州盒子";
        } else if (model.contains("full aosp on godbox")
                || model.contains("hiandroid")
                || model.contains("himedia")
                || model.contains("histbandroid")
                || model.contains("q201")) {
            boxName = "海美迪盒子";
        } else if (model.contains("s1001") && model.contains("ubuntu")) {
            boxName = "飞看盒子";
        } else if (model.contains("geeya_ott_v")) {
            boxName = "金亚智能盒";
        } else if (model.contains("b-20")) {
            boxName = "示例影棒";
        } else if (model.contains("softwinerevb")) {
            boxName = "糖豆盒子";
        } else if (model.contains("tp mini")) {
            boxName = "TPmini";
        } else if (model.contains("aftb")) {
            boxName = "FireTV";
        } else if (model.contains("mbx reference board")) {
            boxName = "完美星空";
        } else if (model.contains("excheer b602")) {
            boxName = "边锋盒子";
        } else if (model.contains("root-desktop")) {
            boxName = "红富士盒子";
        } else if (model.contains("inphic") || model.contains("ninss")) {
            boxName = "英菲克";
        } else if (model.contains("ubuntu-bsw")) {
            boxName = "迪优美特";
        } else if (model.contains("dm")) {
            boxName = "大麦盒子";
        } else if (model.contains("px2700")) {
            boxName = "海信盒子";
        } else if (model.contains("pbfa3211a")) {
            boxName = "PPBOX";
        } else if (model.contains("we20s")) {
            boxName = "泰捷盒子";
        } else if (model.contains("m321")) {
            boxName = "荣耀盒子";
        } else if (model.contains("m330")) {
            boxName = "华为盒子";
        } else if (model.contains("lenovo")) {
            boxName = "联想电视";
        } else if (model.contains("coocaa")) {
            boxName = "酷开电视";
        } else if (model.contains("changhong")) {
            boxName = "长虹电视";
        } else if (model.contains("sony")) {
            boxName = "索尼电视";
        } else if (model.contains("baofeng")) {
            boxName = "暴风电视";
        } else if (model.contains("whaley")) {
            boxName = "微鲸电视";
        } else if (model.contains("kktv")) {
            boxName = "KKTV电视";
        } else if (model.contains("philips")) {
            boxName = "飞利浦电视";
        } else if (model.contains("toshiba")) {
            boxName = "东芝电视";
        } else if (model.contains("huawei")) {
            boxName = "华为电视盒子";
        } else if (model.contains("honor")) {
            boxName = "荣耀电视盒子";
        } else if (model.contains("giec")) {
            boxName = "杰科电视盒子";
        } else if (model.contains("mebox")) {
            boxName = "mebox电视盒子";
        }
        // Every branch assigns a literal, so the result is never null; without a match it is the
        // initial default label.
        return boxName;
    }
}
