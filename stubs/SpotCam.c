/*
 * Stand-in for the camera library (libSpotCam.so) that SpotCamLibrary binds through BridJ; no
 * camera is attached here. It keeps two values, the binning (SPOT_BINSIZE, a short) and the
 * exposure (SPOT_EXPOSURE2, an SPOT_EXPOSURE_STRUCT2): a value set is what a later get returns.
 * SpotFindDevices finds the one camera, on a PCI card.
 */
#include <string.h>

#define SPOT_SUCCESS         0
#define SPOT_ERRINVALIDPARAM 106
#define SPOT_ERRDRVNOTINIT   107
#define SPOT_BINSIZE         103
#define SPOT_EXPOSURE2       105

typedef struct {
    unsigned int dwRedExpDur;
    unsigned int dwGreenExpDur;
    unsigned int dwBlueExpDur;
    union {
        unsigned int dwClearExpDur;
        unsigned int dwExpDur;
    } field1;
    short nGain;
} SPOT_EXPOSURE_STRUCT2;

#define SPOT_INTERFACE_PCI   4

typedef struct {
    unsigned int dwBus, dwSlot, dwFunction;
} SPOT_PCI_CARD_STRUCT;

typedef struct {
    int n1394NodeNumber, n1394BusNumber;
    char Reserved[12];
} SPOT_1394_CAMERA_STRUCT;

typedef struct {
    int nDeviceType;
    int nInterfaceType;
    union {
        SPOT_PCI_CARD_STRUCT stPCICard;
        SPOT_1394_CAMERA_STRUCT st1394Camera;
        char Reserved[28];
    } field1;
    unsigned int dwAttributes;
    char szDescription[54];
    union {
        struct {
            unsigned int dwLowPart, dwHighPart;
        } field1;
    } DeviceUID;
} SPOT_DEVICE_STRUCT;

static int initialized;
static short bin_size = 1;
static SPOT_EXPOSURE_STRUCT2 exposure = { 0, 0, 0, { 10000 }, 1 };

static void *value_of(short id) {
    switch (id) {
        case SPOT_BINSIZE: return &bin_size;
        case SPOT_EXPOSURE2: return &exposure;
        default: return NULL;
    }
}

int SpotInit(void) {
    initialized = 1;
    return SPOT_SUCCESS;
}

int SpotExit(void) {
    initialized = 0;
    return SPOT_SUCCESS;
}

int SpotQueryCameraPresent(int *present) {
    *present = initialized;
    return SPOT_SUCCESS;
}

/* A monochrome camera with no optional features. */
int SpotGetCameraAttributes(int *attributes) {
    if (!initialized)
        return SPOT_ERRDRVNOTINIT;
    *attributes = 0;
    return SPOT_SUCCESS;
}

int SpotGetValueSize(short id) {
    switch (id) {
        case SPOT_BINSIZE: return sizeof bin_size;
        case SPOT_EXPOSURE2: return sizeof exposure;
        default: return 0;
    }
}

int SpotGetValue(short id, void *value) {
    if (!initialized)
        return SPOT_ERRDRVNOTINIT;
    if (value_of(id) == NULL || value == NULL)
        return SPOT_ERRINVALIDPARAM;
    memcpy(value, value_of(id), SpotGetValueSize(id));
    return SPOT_SUCCESS;
}

int SpotSetValue(short id, const void *value) {
    if (!initialized)
        return SPOT_ERRDRVNOTINIT;
    if (value_of(id) == NULL || value == NULL)
        return SPOT_ERRINVALIDPARAM;
    memcpy(value_of(id), value, SpotGetValueSize(id));
    return SPOT_SUCCESS;
}

/* The camera at bus 2, slot 5, function 0, whose UID is 1 in the high part and 2 in the low. */
int SpotFindDevices(SPOT_DEVICE_STRUCT *devices, int *count) {
    memset(devices, 0, sizeof *devices);
    devices->nInterfaceType = SPOT_INTERFACE_PCI;
    devices->field1.stPCICard.dwBus = 2;
    devices->field1.stPCICard.dwSlot = 5;
    strcpy(devices->szDescription, "Stand-in camera");
    devices->DeviceUID.field1.dwLowPart = 2;
    devices->DeviceUID.field1.dwHighPart = 1;
    *count = 1;
    return SPOT_SUCCESS;
}
