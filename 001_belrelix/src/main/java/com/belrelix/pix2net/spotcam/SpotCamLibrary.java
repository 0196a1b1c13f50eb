/*
 * Declares Java bindings, made with BridJ, for a native camera-control library: a long table of
 * int constants and static native methods that exchange data through BridJ Pointer arguments. The
 * static initializer adds a classpath resource root for the embedded native library and then
 * registers this class's natives, so touching the class first prepares every native method. Most
 * methods return an int status, and several take a short where the matching constants are declared
 * int. Three nested Callback subclasses let Java objects be handed to the library as function
 * pointers.
 */
package com.belrelix.pix2net.spotcam;

import org.bridj.BridJ;
import org.bridj.CLong;
import org.bridj.CRuntime;
import org.bridj.Callback;
import org.bridj.Platform;
import org.bridj.Pointer;
import org.bridj.ann.Convention;
import org.bridj.ann.Library;

/**
 * BridJ loads the library named here through its C runtime and binds each native method below to
 * the exported symbol with the same name, so renaming a Java method breaks its lookup.
 */
@Library("SpotCam")
@org.bridj.ann.Runtime(CRuntime.class)
public class SpotCamLibrary {
    /**
     * The message types run 1 to 3 with no gap, and the colour codes that follow reuse the same 1
     * to 3. Only SPOT_COLORNONE (99) sits apart.
     */
    public static final int SPOT_MESSAGETYPE_INFO = 1;
    public static final int SPOT_MESSAGETYPE_WARNING = 2;
    public static final int SPOT_MESSAGETYPE_ERROR = 3;
    public static final int SPOT_COLORRED = 1;
    public static final int SPOT_COLORGREEN = 2;
    public static final int SPOT_COLORBLUE = 3;
    public static final int SPOT_COLORNONE = 99;
    /**
     * Several numbering schemes share integers in this class. SPOT_ABORT and SPOT_AUTOEXPOSURE are
     * both 100, and SPOT_ERROUTOFMEMORY, SPOT_BRIGHTNESSADJ and SPOT_EXPOSUREADJ are all 101. A
     * raw int cannot be mapped back to one name, so compare a result only with constants of the
     * group that fits the call that returned it.
     */
    public static final int SPOT_ABORT = 100;
    public static final int SPOT_AUTOEXPOSE = 100;
    public static final int SPOT_ERROUTOFMEMORY = 101;
    public static final int SPOT_BRIGHTNESSADJ = 101;
    public static final int SPOT_EXPOSUREADJ = 101;
    public static final int SPOT_ERREXPTOOSHORT = 102;
    public static final int SPOT_AUTOGAINLIMIT = 102;
    /**
     * SPOT_COLORGB (23) follows on from SPOT_COLORRG (21) and SPOT_COLORRB (22), declared further
     * down, and none of them overlaps SPOT_COLORRGB (0).
     */
    public static final int SPOT_COLORGB = 23;
    public static final int SPOT_ERREXPTOOLONG = 103;
    public static final int SPOT_BINSIZE = 103;
    public static final int SPOT_ERRNOCAMERARESP = 104;
    public static final int SPOT_IMAGERECT = 104;
    /**
     * The numbers do not follow the names: SPOT_EXPOSURE is 106 but SPOT_EXPOSURE2 is 105. Each
     * one also equals an error code, SPOT_ERRINVALIDPARAM and SPOT_ERRVALOUTOFRANGE, so always
     * refer to them by name.
     */
    public static final int SPOT_EXPOSURE = 106;
    public static final int SPOT_EXPOSURE2 = 105;
    public static final int SPOT_ERRVALOUTOFRANGE = 105;
    public static final int SPOT_ERRINVALIDPARAM = 106;
    public static final int SPOT_ERRDRVNOTINIT = 107;
    public static final int SPOT_COLORENABLE = 108;
    public static final int SPOT_ERRREGISTRYQUERY = 109;
    public static final int SPOT_ERRREGISTRYSET = 110;
    public static final int SPOT_WHITEBALANCE = 110;
    public static final int SPOT_ERRVXDOPEN = 111;
    public static final int SPOT_IMAGETYPE = 111;
    public static final int SPOT_CORRECTCHIPDEFECTS = 112;
    public static final int SPOT_ERRDEVDRVLOAD = 112;
    public static final int SPOT_BITDEPTH = 113;
    public static final int SPOT_ERRWINRTUNLOAD = 113;
    public static final int SPOT_MESSAGEENABLE = 114;
    /**
     * Pairs of names hold the same value, so either name selects the same int.
     * SPOT_EXPOSUREADJX1000 and SPOT_BRIGHTNESSADJX1000 are 116, the live gain and live brightness
     * adjustments are 118 and their X1000 forms 119, and the two limits constants are 120, with
     * X1000 forms 125.
     */
    public static final int SPOT_EXPOSUREADJX1000 = 116;
    /**
     * SPOT_WHITEBALANCEX1000 equals SPOT_ERRDRVALREADYINIT (115). This is another overlap between
     * groups, not an alias.
     */
    public static final int SPOT_WHITEBALANCEX1000 = 115;
    public static final int SPOT_ERRDRVALREADYINIT = 115;
    public static final int SPOT_BRIGHTNESSADJX1000 = 116;
    /**
     * SPOT_ERRWINRTLOAD and SPOT_ERRDEVDRVLOAD are both 112, so a returned 112 cannot tell these
     * two error names apart.
     */
    public static final int SPOT_ERRWINRTLOAD = 112;
    public static final int SPOT_FLUORESCENCECOLORS = 117;
    public static final int SPOT_ERRREADCAMINFO = 118;
    public static final int SPOT_ERRDMASETUP = 117;
    public static final int SPOT_LIVEGAINADJ = 118;
    public static final int SPOT_EXPOSUREADJLIMITS = 120;
    public static final int SPOT_ERRNOCAMERAINFOFILE = 116;
    public static final int SPOT_LIVEBRIGHTNESSADJ = 118;
    public static final int SPOT_ERRCOLORFILTERNOTIN = 120;
    public static final int SPOT_LIVEGAINADJX1000 = 119;
    public static final int SPOT_BRIGHTNESSADJLIMITS = 120;
    public static final int SPOT_LIVEBRIGHTNESSADJX1000 = 119;
    public static final int SPOT_ERRNOTCAPABLE = 119;
    /**
     * SPOT_ERRNOINTFCARDSFOUND and SPOT_ERRNODEVICESFOUND (declared further down) are both 128, so
     * checking either one accepts the same status.
     */
    public static final int SPOT_ERRNOINTFCARDSFOUND = 128;
    public static final int SPOT_BRIGHTNESSADJLIMITSX1000 = 125;
    /**
     * SPOT_MAX_INTF_CARDS has the same value, 25, as SPOT_MAX_DEVICES declared further down.
     */
    public static final int SPOT_MAX_INTF_CARDS = 25;
    public static final int SPOT_LIVEEXPOSURE = 210;
    public static final int SPOT_ERRCOLORFILTERNOTOUT = 121;
    public static final int SPOT_BINSIZELIMITS = 121;
    public static final int SPOT_ERRCAMERABUSY = 122;
    public static final int SPOT_ERRCAMERANOTSUPPORTED = 123;
    public static final int SPOT_GAINVALS8 = 123;
    public static final int SPOT_BITDEPTHS = 124;
    public static final int SPOT_ERRNOIMAGEAVAILABLE = 125;
    public static final int SPOT_EXPOSURELIMITS = 126;
    public static final int SPOT_ERRFILEOPEN = 126;
    public static final int SPOT_ERRFLATFLDINCOMPATIBLE = 127;
    public static final int SPOT_EXPOSUREADJLIMITSX1000 = 125;
    /**
     * The 12 and 16 gain-value keys share 129, and SPOT_GAINVALS equals SPOT_GAINVALS8 (123). The
     * SPOT_PORT0GAINVALS8/12/16 constants repeat 123, 129 and 129, so the port 0 names and the
     * plain names select the same ints.
     */
    public static final int SPOT_GAINVALS12 = 129;
    public static final int SPOT_GAINVALS16 = 129;
    public static final int SPOT_GAINVALS = 123;
    public static final int SPOT_NOISEFILTERTHRESPCT = 216;
    public static final int SPOT_ERRBRIGHTNESSCHANGED = 129;
    public static final int SPOT_LIVEGAINVALS = 128;
    public static final int SPOT_ERRNODEVICESFOUND = 128;
    public static final int SPOT_PIXELRESOLUTIONLEVEL = 240;
    public static final int SPOT_OUTPUTCOLORPROFILE = 242;
    public static final int SPOT_COLORBINSIZE = 243;
    public static final int SPOT_MAXLIVEACCELERATIONLEVEL = 130;
    public static final int SPOT_MAXPIXELRESOLUTIONLEVEL = 152;
    public static final int SPOT_ERRCAMANDCARDINCOMPATIBLE = 130;
    public static final int SPOT_ACQUIREDIMAGESIZE = 153;
    public static final int SPOT_ERRBIASFRMINCOMPATIBLE = 131;
    public static final int SPOT_ACQUIREDLIVEIMAGESIZE = 154;
    public static final int SPOT_ERRBKGDIMAGEINCOMPATIBLE = 132;
    public static final int SPOT_MINIMAGERECTSIZE = 155;
    public static final int SPOT_COLORBINSIZES = 156;
    /**
     * The clear modes use 0 (SPOT_CLEARMODECAMDEFAULT), 1 and 2 (SPOT_CLEARMODEPREEMPTABLE). The
     * separate sensor clear modes use 1, 2 and 4 (SPOT_SENSORCLEARMODE_NEVER), so the two sets are
     * not interchangeable at 0 or 4.
     */
    public static final int SPOT_CLEARMODEALWAYSAFTERREAD = 1;
    public static final int SPOT_MAXWHITEBALANCERATIO = 131;
    public static final int SPOT_ERRBKGDTOOBRIGHT = 133;
    public static final int SPOT_MAXWHITEBALANCERATIOX1000 = 132;
    public static final int SPOT_MINEXPOSUREINCREMENT = 133;
    public static final int SPOT_ERRNOCAMERAPOWER = 138;
    public static final int SPOT_EXPOSURECONVFACTORX1000 = 135;
    public static final int SPOT_EXPOSURECONVFACTOR = 134;
    public static final int SPOT_ERRNOTHINGTODO = 137;
    public static final int SPOT_EXPOSURECOMPRECT = 228;
    public static final int SPOT_WHITEBALCOMPRECT = 224;

    /**
     * Every SPOT_ATTR_ constant is a distinct power of two, from 1 up to 134217728 (bit 27), so
     * they can be OR-ed together and tested singly. For example, (attrs & SPOT_ATTR_MOSAIC) != 0
     * checks bit 3, value 8, without touching any other attribute.
     */
    public static final int SPOT_ATTR_COLOR = 1;
    public static final int SPOT_ATTR_SLIDER = 2;
    public static final int SPOT_ATTR_COLORFILTER = 256;
    /**
     * This value, 138, is not a power of two, unlike its SPOT_ATTR_ neighbours. It also equals
     * SPOT_ERRNOCAMERAPOWER, so it must not be used as an attribute bit.
     */
    public static final int SPOT_REGULATEDTEMPERATURELIMITS = 138;

    /**
     * The sensor-type values are not single bits, so compare them with ==. For example, 49 & 17 is
     * 17, so a bitwise test for SPOT_IMAGESENSORTYPE_CCDINTERLINE would also match a
     * SPOT_IMAGESENSORTYPE_CCDFRAMETRANSFER value.
     */
    public static final int SPOT_IMAGESENSORTYPE_CCDFRAMETRANSFER = 49;
    public static final int SPOT_IMAGESENSORTYPE_CMOSROLLINGSHUTTER = 66;
    public static final int SPOT_IMAGESENSORTYPE_CCDINTERLINE = 17;

    public static final int SPOT_MAXIMAGERECTSIZE = 122;

    public static final int SPOT_COLORRENDERINGINTENT_ABSOLUTECOLORIMETRIC = 2;
    public static final int SPOT_COLORRENDERINGINTENT_SATURATION = 4;
    public static final int SPOT_ROTATELEFT = 1;
    /**
     * The TTL output states use 0 for low and 1 for high, the same values as
     * SPOT_TRIGACTIVESTATE_LOW/HIGH declared further down.
     */
    public static final int SPOT_TTLACTIVESTATE_HIGH = 1;
    public static final int SPOT_TTLACTIVESTATE_LOW = 0;
    public static final int SPOT_LIVEHISTOGRAM = 263;
    public static final int SPOT_READOUTCIRCUITDESCR = 415;
    public static final int SPOT_IMAGESENSORTYPE_CCDFRAMETRANSFEREM = 305;
    public static final int SPOT_SENSORRESPMODE_ANTIBLOOMING = 8;
    /**
     * SPOT_24BPPIMAGEBUFFERFORMAT (702) differs from the format values it sits beside, which run 1
     * to 6 (BGR, RGB, ARGB, ABGR, RGBA, BGRA) and are spread through the class. The nearby keys
     * 701 and 703 are SPOT_IMAGEORIENTATION and SPOT_NUMBERBYTESPERIMAGEROW.
     */
    public static final int SPOT_24BPPIMAGEBUFFERFORMAT = 702;
    public static final int SPOT_24BPPIMAGEBUFFERFORMATRGB = 2;
    public static final int SPOT_SEQIMAGEEXPDURS = 266;
    public static final int SPOT_EXTERNALSHUTTERLAG = 206;
    public static final int SPOT_FLATFLDCORRECT = 215;
    public static final int SPOT_BKGDIMAGESUBTRACT = 236;
    public static final int SPOT_LIVEGAMMAADJ = 207;
    public static final int SPOT_LIVESUBTRACTBLACKLEVEL = 267;
    public static final int SPOT_PIXELRESOLUTIONIMGSIZEFACTORS = 426;
    public static final int SPOT_PREAMPGAINVALS = 406;
    public static final int SPOT_ATTR_TEMPERATUREREGULATION = 1024;
    public static final int SPOT_ATTR_DUALAMPLIFIER = 4096;
    public static final int SPOT_HORIZREADOUTFREQUENCIES = 139;
    public static final int SPOT_READOUTCIRCUIT = 252;
    public static final int SPOT_ATTR_LIVEMODE = 4;
    /**
     * Each of the SPOT_GAINATTR_ values 1, 2, 4 and 8 is its own bit. The SPOT_SENSORRESPMODE_
     * values 1, 2, 4, 8 and 16 likewise each hold one bit, so a combined mask can be split with &.
     */
    public static final int SPOT_GAINATTR_ELECTRONMULT = 4;
    public static final int SPOT_ATTR_CLEARFILTER = 64;
    public static final int SPOT_MINPIXELRESOLUTIONLEVEL = 424;
    public static final int SPOT_LIVEPIXELRESOLUTIONLEVEL = 268;
    public static final int SPOT_LOWBW = 3;
    public static final int SPOT_VERTCLOCKVOLTAGEBOOST = 251;
    public static final int SPOT_GAINPORTNUMBER = 237;
    public static final int SPOT_PORT0GAINVALS12 = 129;
    public static final int SPOT_GAINATTR_SAMEASPORT0 = 2;
    public static final int SPOT_EXPOSURERESOLUTION = 141;
    /**
     * The trigger-mode values used with this key are SPOT_TRIGMODENONE 0, SPOT_TRIGMODEEDGE 1 and
     * SPOT_TRIGMODEBULB 2.
     */
    public static final int SPOT_EXTERNALTRIGGERMODE = 222;
    public static final int SPOT_TTLOUTPUTDELAYLIMITS = 140;
    public static final int SPOT_COLORRENDERINGINTENT = 238;
    public static final int SPOT_EXPOSURELIMITS2 = 127;
    public static final int SPOT_TRIGMODEBULB = 2;
    public static final int SPOT_EXTERNALTRIGGERDELAYLIMITS = 137;
    public static final int SPOT_MOSAICPATTERN = 136;
    public static final int SPOT_NUMBERREADOUTCIRCUITS = 405;
    public static final int SPOT_DRIVERDEVICENUMBER = 204;

    public static final int SPOT_HORIZREADOUTFREQUENCY = 233;
    public static final int SPOT_FANSPEED = 246;

    public static final int SPOT_LIVEIMAGESCALING = 262;

    /**
     * The shutter modes are NORMAL 0, OPEN 1 and CLOSED 2. The 0 is declared two lines below the
     * 1.
     */
    public static final int SPOT_SHUTTERMODE_OPEN = 1;

    public static final int SPOT_SHUTTERMODE_NORMAL = 0;
    public static final int SPOT_ATTR_SENSORSHIFTING = 131072;
    public static final int SPOT_ATTR_FILTERWHEEL = 262144;
    public static final int SPOT_SHUTTERMODE_CLOSED = 2;
    public static final int SPOT_SENSORRESPMODE_DYNAMICRANGE = 2;
    public static final int SPOT_ATTR_AUTOEXPOSURE = 32768;
    public static final int SPOT_PORT0GAINVALS8 = 123;
    public static final int SPOT_SHUTTERMODE = 254;
    public static final int SPOT_GAINATTR_GATING = 8;
    public static final int SPOT_DEVICEUID = 226;
    public static final int SPOT_EXTERNALTRIGGERACTIVESTATE = 229;
    public static final int SPOT_GAINATTR_COMPUTABLE = 1;
    public static final int SPOT_TRIGMODENONE = 0;
    public static final int SPOT_PORT2GAINVALLIMITS = 147;
    public static final int SPOT_MINFASTSEQIMAGEEXPDUR = 418;

    public static final int SPOT_SENSORCLEARMODES = 423;
    public static final int SPOT_CLEARMODES = 402;
    public static final int SPOT_CLEARMODEPREEMPTABLE = 2;
    public static final int SPOT_PORT1GAINVALLIMITS = 145;
    public static final int SPOT_PORT1GAINATTRIBUTES = 412;
    public static final int SPOT_PORT2GAINATTRIBUTES = 413;
    public static final int SPOT_PORT3GAINATTRIBUTES = 414;
    public static final int SPOT_PORT0GAINATTRIBUTES = 411;
    public static final int SPOT_MAXGAINPORTNUMBER = 144;
    public static final int SPOT_PORT2LIVEGAINVALLIMITS = 148;
    public static final int SPOT_PORT3LIVEGAINVALLIMITS = 150;
    public static final int SPOT_EXTERNALTRIGGERDELAY = 230;
    public static final int SPOT_NUMBERBYTESPERIMAGEROW = 703;
    public static final int SPOT_PORT3GAINVALLIMITS = 149;
    public static final int SPOT_PORT0LIVEGAINVALS = 128;
    public static final int SPOT_PORT1LIVEGAINVALLIMITS = 146;
    /**
     * SPOT_SENSORCLEARMODE and SPOT_CLEARMODE are both 244, so the two names select the same int.
     */
    public static final int SPOT_SENSORCLEARMODE = 244;
    public static final int SPOT_BINSIZES = 151;
    public static final int SPOT_ENABLEPOWERSTATECONTROL = 260;
    /**
     * SPOT_ENABLETTLOUTPUT and SPOT_EXTERNALSHUTTERENABLE are both 205, and
     * SPOT_EXTERNALSHUTTERLAG and SPOT_TTLOUTPUTDELAYMS are both 206. Setting one name therefore
     * sets the same int as its partner.
     */
    public static final int SPOT_ENABLETTLOUTPUT = 205;
    public static final int SPOT_NUMBERSKIPLINES = 253;
    public static final int SPOT_EXTERNALSHUTTERENABLE = 205;
    public static final int SPOT_SENSORRESPONSEMODES = 422;
    public static final int SPOT_SUBTRACTBLACKLEVEL = 201;
    public static final int SPOT_BUSBANDWIDTH = 227;
    public static final int SPOT_COLORENABLE2 = 203;
    public static final int SPOT_BIASFRMSUBTRACT = 225;
    public static final int SPOT_ATTR_LIVEHISTOGRAM = 134217728;
    public static final int SPOT_REGULATEDTEMPERATURE = 232;
    public static final int SPOT_LIVEAUTOBRIGHTNESSADJX1000 = 219;

    public static final int SPOT_TTLOUTPUTDELAY = 235;
    public static final int SPOT_ATTR_1394 = 128;
    public static final int SPOT_FORCESINGLECHANLIVEMODE = 261;
    /**
     * Exposure and shutter-open status codes share values: CLEAR 12, RED 2, GREEN 3 and BLUE 4,
     * and SPOT_STATUSEXPOSING equals SPOT_STATUSSHUTTEROPEN (13). A status of 13 matches both
     * names.
     */
    public static final int SPOT_STATUSIMAGEREADCLEAR = 14;
    public static final int SPOT_SENSORRESPMODE_IR = 1;
    public static final int SPOT_SEQIMAGEDISKCACHEPATH = 265;
    public static final int SPOT_ROTATENONE = 0;
    public static final int SPOT_MINEXPOSUREMSEC = 211;
    public static final int SPOT_MOSAICBAYERBGGR = 3;
    public static final int SPOT_MOSAICBAYERGRBG = 1;
    public static final int SPOT_MAXEXPOSUREMSEC = 223;
    public static final int SPOT_SENSORRESPMODE_SENSITIVITY = 4;
    /**
     * The bandwidth values are SPOT_HIGHBW 1, SPOT_MEDIUMBW 2 and SPOT_LOWBW 3.
     */
    public static final int SPOT_HIGHBW = 1;
    public static final int SPOT_CLEARMODECAMDEFAULT = 0;
    public static final int SPOT_LIVEAUTOBRIGHTNESS = 217;
    public static final int SPOT_SENSORRESPONSEMODE = 264;
    public static final int SPOT_STATUSIMAGEREADGREEN = 6;
    public static final int SPOT_TTLOUTPUTACTIVESTATE = 234;
    public static final int SPOT_IMAGESENSORTYPE_CCDINTERLINEEM = 273;

    public static final int SPOT_ROTATERIGHT = 2;
    public static final int SPOT_UPDATEFWCONTROL_FORCEUPDATECAMERA = 1;
    public static final int SPOT_DEVTYPE_RTCARD = 3;
    public static final int SPOT_MAX_DEVICES = 25;
    public static final int SPOT_MAX_SAMPLE_FRAMES = 50;
    public static final int SPOT_STATUSSHUTTEROPENCLEAR = 12;
    public static final int SPOT_STATUSLIVEIMAGEREADY = 11;

    public static final int SPOT_IMAGESENSORTYPE_CMOSGLOBALSHUTTER = 18;
    public static final int SPOT_UPDATEFWRESULT_POWEROFFCOMPUTER = 2;
    public static final int SPOT_LIVEAUTOGAINLIMIT = 200;
    public static final int SPOT_FANSPEEDS = 404;
    /**
     * SPOT_STATUSIMAGEPROCESSING equals SPOT_IMAGESENSORTYPE_CMOSGLOBALSHUTTER (18), which is a
     * cross-group overlap, not an alias.
     */
    public static final int SPOT_STATUSIMAGEPROCESSING = 18;

    public static final int SPOT_IMAGEDARKFLD = 2;
    public static final int SPOT_ATTR_CHIPDEFECTCORRECTION = 1048576;

    public static final int SPOT_ATTR_EXPOSURESHUTTER = 4194304;

    public static final int SPOT_SENSORRESPMODE_GLOWSUPPRESSION = 16;

    public static final int SPOT_MOSAICBAYERGBRG = 4;

    public static final int SPOT_STATUSSHUTTEROPENRED = 2;

    public static final int SPOT_INPUTCOLORPROFILE = 241;
    /**
     * All three SPOT_WARN constants are negative (-100 to -102), SPOT_SUCCESS is 0 and the
     * SPOT_ERR constants are positive. Among these constants, the sign of a result alone tells a
     * warning from an error.
     */
    public static final int SPOT_WARNINVALIDINPUTICC = -101;

    /**
     * The interface types are PCI 2, 1394 3 and USB 4.
     */
    public static final int SPOT_INTFTYPE_USB = 4;
    public static final int SPOT_REGULATETEMPERATURE = 231;
    public static final int SPOT_24BPPIMAGEBUFFERFORMATBGRA = 6;
    public static final int SPOT_INTFTYPE_PCI = 2;
    public static final int SPOT_ERRINSUF1394ISOCRESOURCES = 202;
    public static final int SPOT_RETURNRAWMOSAICDATA = 212;
    public static final int SPOT_EXPOSUREINCREMENT = 221;
    public static final int SPOT_WAITFORSTATUSCHANGES = 501;
    /**
     * This equals Integer.MAX_VALUE. An int counter compared against it reaches it only after
     * 2147483647 steps, and one more increment wraps it to negative.
     */
    public static final int SPOT_INFINITEIMAGES = 2147483647;
    public static final int SPOT_CLEARMODE = 244;
    public static final int SPOT_STATUSGETIMAGE = 10;
    public static final int SPOT_STATUSEXTERNALTRIGGERDELAY = 23;
    public static final int SPOT_WARNUNSUPPCAMFEATURES = -100;
    public static final int SPOT_TRIGMODEEDGE = 1;
    public static final int SPOT_FANEXPOSUREDELAYMS = 248;
    public static final int SPOT_ATTR_TTLOUTPUT = 65536;

    public static final int SPOT_STATUSSHUTTEROPENBLUE = 4;
    public static final int SPOT_SENSORCLEARMODE_NEVER = 4;
    /**
     * The firmware-update results 1, 2 and 4 are distinct bits, so a combined result can hold more
     * than one of them.
     */
    public static final int SPOT_UPDATEFWRESULT_POWEROFFDEV = 1;

    public static final int SPOT_VERTSHIFTPERIODS = 407;
    public static final int SPOT_STATUSIDLE = 0;
    public static final int SPOT_IMAGESENSORTYPE = 417;
    public static final int SPOT_SENSORCLEARMODE_CONTINUOUS = 1;

    public static final int SPOT_VERTSHIFTPERIOD = 250;
    public static final int SPOT_PIXELSIZE = 401;

    public static final int SPOT_ATTR_FIRMWAREUPDATE = 67108864;

    public static final int SPOT_STATUSWAITINGFORMOVETOBKGD = 21;

    public static final int SPOT_STATUSSEQIMAGEWAITING = 16;
    public static final int SPOT_SENSORCLEARMODE_PREEMPTABLE = 2;

    public static final int SPOT_LIVEMAXEXPOSUREMSEC = 220;
    public static final int SPOT_ATTR_TEMPERATUREREADOUT = 512;
    public static final int SPOT_STATUSCOMPWHITEBAL = 9;

    public static final int SPOT_STATUSSHUTTEROPENGREEN = 3;
    public static final int SPOT_INTFTYPE_1394 = 3;
    public static final int SPOT_MOSAICBAYERRGGB = 2;
    public static final int SPOT_STATUSSHUTTEROPEN = 13;

    public static final int SPOT_STATUSWAITINGFORCOLORFILTER = 24;
    public static final int SPOT_STATUSCOMPEXP = 8;

    /**
     * Device types share values too: SPOT_DEVTYPE_RTCARD and SPOT_DEVTYPE_RTINSIGHTCARD are both
     * 3, and SPOT_DEVTYPE_1394CAMERA and SPOT_DEVTYPE_INSIGHT1394 are both 32.
     */
    public static final int SPOT_DEVTYPE_INSIGHTCARD = 4;

    public static final int SPOT_UPDATEFWRESULT_REBOOTCOMPUTER = 4;

    public static final int SPOT_STATUSFIRMWAREUPDATING = 27;
    public static final int SPOT_24BPPIMAGEBUFFERFORMATABGR = 4;
    public static final int SPOT_ERRINVALIDFILE = 134;
    public static final int SPOT_MEDIUMBW = 2;
    public static final int SPOT_IMAGESENSORTYPE_CCDFULLFRAME = 33;
    public static final int SPOT_DEVTYPE_RTINSIGHTCARD = 3;
    public static final int SPOT_FANEXPOSURESPEED = 247;
    public static final int SPOT_DEVTYPE_BOOSTCARD = 8;
    public static final int SPOT_24BPPIMAGEBUFFERFORMATARGB = 3;
    public static final int SPOT_STATUSWAITINGFORBLOCKLIGHT = 20;
    public static final int SPOT_TTLOUTPUTDELAYMS = 206;
    public static final int SPOT_WARNINVALIDOUTPUTICC = -102;

    public static final int SPOT_24BPPIMAGEBUFFERFORMATRGBA = 5;
    public static final int SPOT_COLORRENDERINGINTENT_PERCEPTUAL = 3;
    public static final int SPOT_COLORORDER = 109;

    public static final int SPOT_TRIGACTIVESTATE_LOW = 0;
    public static final int SPOT_LIVEENHANCECOLORS = 239;

    public static final int SPOT_DEVEVENTTYPE_DEVADDED = 1;
    public static final int SPOT_DEVTYPE_1394CAMERA = 32;
    public static final int SPOT_STATUSIMAGEREADRED = 5;

    public static final int SPOT_PREAMPGAINVAL = 249;
    public static final int SPOT_STATUSSEQIMAGEREADY = 17;
    /**
     * At -1, this lies below 0, unlike every other non-error constant apart from the warnings.
     */
    public static final int SPOT_INTERVALSHORTASPOSSIBLE = -1;
    public static final int SPOT_ENHANCECOLORS = 214;
    public static final int SPOT_SUCCESS = 0;
    public static final int SPOT_STATUSWAITINGFORTRIGGER = 19;
    public static final int SPOT_COLORCLEAR = 10;
    public static final int SPOT_DEVTYPE_RT2CARD = 7;
    public static final int SPOT_ERRIMAGETOOBRIGHT = 136;
    public static final int SPOT_STATUSDRVNOTINIT = 1;
    /**
     * The aborted and error statuses, 100 and 101, repeat SPOT_ABORT and SPOT_ERROUTOFMEMORY, so
     * compare status readings only with status names.
     */
    public static final int SPOT_STATUSABORTED = 100;
    public static final int SPOT_STATUSRUNNING = 500;
    public static final int SPOT_STATUSIMAGEREAD = 15;
    public static final int SPOT_ERRINSUF1394ISOCBANDWIDTH = 201;
    public static final int SPOT_ATTR_ACCURATETTLDELAYTIMING = 8192;
    public static final int SPOT_ERRNO1394ISOCCHANNEL = 203;
    public static final int SPOT_ERRCAMERAERROR = 114;
    public static final int SPOT_STATUSEXPOSINGBLUE = 4;
    public static final int SPOT_ATTR_SINGLECHANLIVEMODE = 16777216;
    public static final int SPOT_ATTR_BLACKLEVELSUBTRACT = 524288;
    public static final int SPOT_LIVEAUTOBRIGHTNESSADJ = 218;
    public static final int SPOT_UPDATEFWCONTROL_FORCEUPDATEINTFCARD = 2;
    public static final int SPOT_STATUSTTLOUTPUTDELAY = 22;
    public static final int SPOT_COLORRGB = 0;
    public static final int SPOT_TRIGACTIVESTATE_HIGH = 1;
    public static final int SPOT_IMAGEORIENTATION = 701;
    public static final int SPOT_DEVTYPE_USBCAMERA = 41;
    public static final int SPOT_ATTR_INTERNALSHUTTER = 2097152;
    public static final int SPOT_IMAGESENSORMODELDESCR = 416;
    /**
     * SPOT_RUNNING (1001) differs from SPOT_STATUSRUNNING (500), so the two are not
     * interchangeable despite their similar names.
     */
    public static final int SPOT_RUNNING = 1001;
    public static final int SPOT_STATUSERROR = 101;
    public static final int SPOT_STATUSEXPOSINGRED = 2;
    public static final int SPOT_LIVEGAMMAADJX1000 = 208;
    public static final int SPOT_24BPPIMAGEBUFFERFORMATBGR = 1;
    public static final int SPOT_COOLINGLEVELS = 403;
    public static final int SPOT_MAXNUMBERSKIPLINES = 421;
    public static final int SPOT_DEVEVENTTYPE_DEVREMOVED = 2;
    public static final int SPOT_STATUSEXPOSINGCLEAR = 12;
    public static final int SPOT_ERRUSBVERSIONLOWERTHAN2 = 204;
    public static final int SPOT_ATTR_EDGETRIGGER = 16;
    public static final int SPOT_COLORRG = 21;
    public static final int SPOT_COOLINGLEVEL = 245;
    public static final int SPOT_COLORRB = 22;
    public static final int SPOT_LIVEACCELERATIONLEVEL = 213;
    public static final int SPOT_ATTR_MOSAIC = 8;
    public static final int SPOT_ATTR_TRIGGERACTIVESTATE = 2048;
    public static final int SPOT_MAXNUMBERSEQIMAGEEXPDURS = 425;
    public static final int SPOT_PORT0GAINVALS16 = 129;
    public static final int SPOT_STATUSFANDELAY = 26;
    public static final int SPOT_STATUSIMAGEREADBLUE = 7;
    public static final int SPOT_MAXVERTCLOCKVOLTAGEBOOST = 408;
    public static final int SPOT_ATTR_SLIDERPOSITIONDETECTION = 16384;
    public static final int SPOT_STATUSEXPOSINGGREEN = 3;
    public static final int SPOT_DEVTYPE_RTSE18CARD = 6;
    public static final int SPOT_MONITORFILTERPOS = 202;
    public static final int SPOT_IMAGEBRIGHTFLD = 1;
    public static final int SPOT_ATTR_TTLOUTPUTDURINGEXPOSURE = 8388608;
    public static final int SPOT_STATUSEXPOSING = 13;
    public static final int SPOT_COLORRENDERINGINTENT_RELATIVECOLORIMETRIC = 1;
    public static final int SPOT_STATUSGETLIVEIMAGES = 25;
    public static final int SPOT_ATTR_BULBTRIGGER = 32;
    public static final int SPOT_ATTR_MULTICHANLIVEMODE = 33554432;
    public static final int SPOT_COOLERMODEONEXIT = 269;
    public static final int SPOT_DEVTYPE_INSIGHT1394 = 32;

    // The native SpotCam library is bundled as a resource under this root.
    static {
        // Runs once, on first use of the class. The root is added first so that the register call
        // below can find the embedded library; swapping the two lines would leave that search
        // without this root.
        Platform.addEmbeddedLibraryResourceRoot("com/belrelix/pix2net/lib/");
        // With no argument, this registers the natives of the calling class. Until it has
        // succeeded, none of the native methods below is bound.
        BridJ.register();
    }

    /**
     * StdCall tells BridJ to pass arguments and clean the stack the way the native export expects;
     * it applies to every native method in this class. The first argument is a short while the
     * keys here are int, so a caller must cast, as in (short) SPOT_BINSIZE. Every key shown fits
     * well below Short.MAX_VALUE.
     */
    @Convention(Convention.Style.StdCall)
    public static native int SpotSetValue(short p0, Pointer<?> p1);

    /**
     * Pointer<?> maps to an untyped C pointer, so the caller chooses the element type and size of
     * the memory it allocates. The same short cast applies to the first argument.
     */
    @Convention(Convention.Style.StdCall)
    public static native int SpotGetValue(short p0, Pointer<?> p1);

    /**
     * Takes the same short first argument as SpotGetValue and SpotSetValue and returns a plain
     * int, not a status written through a pointer.
     */
    @Convention(Convention.Style.StdCall)
    public static native int SpotGetValueSize(short p0);

    /**
     * Pointer<Integer> maps to a C int pointer. Allocate it, for example with
     * Pointer.allocateInt(), and read it with get() after the call returns.
     */
    @Convention(Convention.Style.StdCall)
    public static native int SpotGetCameraAttributes(Pointer<Integer> p0);

    /**
     * Returns void, so there is no status; the only result is what lands in the struct memory
     * passed in.
     */
    @Convention(Convention.Style.StdCall)
    public static native void SpotGetVersionInfo(Pointer<SPOT_VERSION_STRUCT> p0);

    @Convention(Convention.Style.StdCall)
    public static native void SpotGetVersionInfo2(Pointer<SPOT_VERSION_STRUCT2> p0);

    @Convention(Convention.Style.StdCall)
    public static native int SpotComputeExposure(Pointer<SPOT_EXPOSURE_STRUCT> p0);

    @Convention(Convention.Style.StdCall)
    public static native int SpotComputeExposure2(Pointer<SPOT_EXPOSURE_STRUCT2> p0);

    /**
     * This pairs with the CLong form below, which takes a C long pointer instead of a float
     * pointer.
     */
    @Convention(Convention.Style.StdCall)
    public static native int SpotComputeExposureConversionFactor(Pointer<Float> p0);

    /**
     * CLong follows the platform's C long, which is 32 bits on Windows and 64 bits on most 64-bit
     * Unix systems. BridJ sizes the slot to match.
     */
    @Convention(Convention.Style.StdCall)
    public static native int SpotComputeExposureConversionFactorX1000(Pointer<CLong> p0);

    @Convention(Convention.Style.StdCall)
    public static native int SpotComputeWhiteBalance(Pointer<SPOT_WHITE_BAL_STRUCT> p0);

    @Convention(Convention.Style.StdCall)
    public static native int SpotComputeWhiteBalanceX1000(Pointer<SPOT_WHITE_BAL_INT_STRUCT> p0);

    /**
     * Pointer<Byte> maps to a C byte pointer; the variants below add an int argument after it.
     */
    @Convention(Convention.Style.StdCall)
    public static native int SpotGetFlatfield(Pointer<Byte> p0);

    @Convention(Convention.Style.StdCall)
    public static native int SpotGetFlatfield2(Pointer<Byte> p0, int p1);

    @Convention(Convention.Style.StdCall)
    public static native int SpotGetBiasFrame(Pointer<Byte> p0, int p1);

    @Convention(Convention.Style.StdCall)
    public static native int SpotGetBackgroundImage(Pointer<Byte> p0, int p1);

    /**
     * Pointer<Short> addresses a 16-bit slot and Pointer<Integer> a 32-bit one, so each must be
     * allocated with the matching type.
     */
    @Convention(Convention.Style.StdCall)
    public static native int SpotGetSensorCurrentTemperature(Pointer<Short> p0, Pointer<Integer> p1);

    @Convention(Convention.Style.StdCall)
    public static native int SpotGetSensorExposureTemperature(Pointer<Short> p0);

    @Convention(Convention.Style.StdCall)
    public static native int SpotGetExposureTimestamp(Pointer<SPOT_TIMESTAMP_STRUCT> p0);

    /**
     * The last three arguments address C long slots. Their width follows the platform, as for
     * SpotComputeExposureConversionFactorX1000.
     */
    @Convention(Convention.Style.StdCall)
    public static native int SpotGetImage(short p0, int p1, short p2, Pointer<?> p3, Pointer<CLong> p4,
            Pointer<CLong> p5, Pointer<CLong> p6);

    /**
     * The last argument has two levels of indirection, a pointer to pointers, unlike the single
     * Pointer<?> of SpotGetImage.
     */
    @Convention(Convention.Style.StdCall)
    public static native int SpotGetSequentialImages(int p0, int p1, int p2, int p3, int p4, Pointer<Pointer<?>> p5);

    @Convention(Convention.Style.StdCall)
    public static native int SpotRetrieveSequentialImage(Pointer<?> p0);

    @Convention(Convention.Style.StdCall)
    public static native int SpotGetLiveImages(int p0, short p1, short p2, int p3, int p4, Pointer<?> p5);

    /**
     * The int is passed by its address, so the native side works on the memory the Pointer owns,
     * not on a copy of its value.
     */
    @Convention(Convention.Style.StdCall)
    public static native void SpotSetAbortFlag(Pointer<Integer> p0);

    /**
     * The callback Pointer comes from a Callback instance, such as Pointer.getPointer(callback).
     * That Java object must stay reachable for as long as the library may call it, or BridJ may
     * release the native stub.
     */
    @Convention(Convention.Style.StdCall)
    public static native void SpotSetDeviceNotificationCallback(Pointer<SPOTDEVNOTIFYCALLBACK> p0, int p1);

    /**
     * The same reachability rule as for the device notification callback applies to the busy
     * callback's Java object.
     */
    @Convention(Convention.Style.StdCall)
    public static native void SpotSetBusyCallback(Pointer<SPOTBUSYCALLBACK> p0, int p1);

    /**
     * Takes an int plus a C long slot, sized per platform like the other CLong arguments.
     */
    @Convention(Convention.Style.StdCall)
    public static native int SpotQueryStatus(int p0, Pointer<CLong> p1);

    @Convention(Convention.Style.StdCall)
    public static native void SpotClearStatus();

    @Convention(Convention.Style.StdCall)
    public static native int SpotQueryColorFilterPosition(Pointer<Integer> p0, Pointer<Integer> p1);

    @Convention(Convention.Style.StdCall)
    public static native int SpotQueryCameraPresent(Pointer<Integer> p0);

    @Convention(Convention.Style.StdCall)
    public static native int SpotSetTTLOutputState(int p0);

    /**
     * Takes no arguments and returns the int status. Compare it with SPOT_SUCCESS (0) rather than
     * assuming any nonzero value has one meaning, since error values overlap with other groups.
     */
    @Convention(Convention.Style.StdCall)
    public static native int SpotInit();

    @Convention(Convention.Style.StdCall)
    public static native int SpotExit();

    @Convention(Convention.Style.StdCall)
    public static native int SpotDumpCameraMemory(Pointer<Byte> p0);

    /**
     * Both arguments are addresses: one to SPOT_DEVICE_STRUCT memory and one to an int slot.
     */
    @Convention(Convention.Style.StdCall)
    public static native int SpotFindDevices(Pointer<SPOT_DEVICE_STRUCT> p0, Pointer<Integer> p1);

    /**
     * The float form and the X10000 form below differ only in the third argument, a Pointer<Float>
     * here and a Pointer<Integer> there. The live-gain pair that follows has the same shape.
     */
    @Convention(Convention.Style.StdCall)
    public static native int SpotGetActualGainValue(int p0, int p1, Pointer<Float> p2);

    @Convention(Convention.Style.StdCall)
    public static native int SpotGetActualGainValueX10000(int p0, int p1, Pointer<Integer> p2);

    @Convention(Convention.Style.StdCall)
    public static native int SpotGetActualLiveGainValue(int p0, int p1, Pointer<Float> p2);

    @Convention(Convention.Style.StdCall)
    public static native int SpotGetActualLiveGainValueX10000(int p0, int p1, Pointer<Integer> p2);

    /**
     * Each compatibility query takes a byte buffer plus a pointer to its own info struct type;
     * only the struct type differs among the three.
     */
    @Convention(Convention.Style.StdCall)
    public static native int SpotGetBiasFrameCompatibilityInformation(Pointer<Byte> p0,
            Pointer<SPOT_BIAS_FRAME_COMPATIBILITY_INFO_STRUCT> p1);

    @Convention(Convention.Style.StdCall)
    public static native int SpotGetFlatfieldCompatibilityInformation(Pointer<Byte> p0,
            Pointer<SPOT_FLATFIELD_COMPATIBILITY_INFO_STRUCT> p1);

    @Convention(Convention.Style.StdCall)
    public static native int SpotGetBackgroundImageCompatibilityInformation(Pointer<Byte> p0,
            Pointer<SPOT_BKGD_IMAGE_COMPATIBILITY_INFO_STRUCT> p1);

    /**
     * Combines an int slot, a C long slot and a plain int in one call.
     */
    @Convention(Convention.Style.StdCall)
    public static native int SpotWaitForStatusChange(Pointer<Integer> p0, Pointer<CLong> p1, int p2);

    @Convention(Convention.Style.StdCall)
    public static native int SpotGetCameraErrorCode();

    @Convention(Convention.Style.StdCall)
    public static native int SpotUpdateFirmware(Pointer<Byte> p0, int p1, Pointer<Integer> p2);

    public abstract static class VOID extends Callback<VOID> {
        public abstract int apply(int p0, @org.bridj.ann.CLong long p1, int p2);
    }

    /**
     * Returns a Pointer<VOID>, a pointer typed with the callback class above, and receives a
     * pointer to SPOT_DEVICE_UID memory.
     */
    public abstract static class SPOTDEVNOTIFYCALLBACK extends Callback<SPOTDEVNOTIFYCALLBACK> {
        @Convention(Convention.Style.StdCall)
        public abstract Pointer<VOID> apply(int p0, @org.bridj.ann.CLong long p1, Pointer<SPOT_DEVICE_UID> p2, int p3);
    }

    /**
     * The only callback here that takes a single int and returns an int.
     */
    public abstract static class SPOTBUSYCALLBACK extends Callback<SPOTBUSYCALLBACK> {
        @Convention(Convention.Style.StdCall)
        public abstract int apply(int p0);
    }

    /**
     * Declares no members, so it serves only as a type name.
     */
    public interface QWORD {}

    public interface SPOT_RECT {}
}
