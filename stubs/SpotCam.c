/*
 * Stand-in for the camera library (libSpotCam.so) that SpotCamLibrary binds through BridJ; no
 * camera is attached here. It keeps two values, the binning (SPOT_BINSIZE, a short) and the
 * exposure (SPOT_EXPOSURE2, an SPOT_EXPOSURE_STRUCT2): a value set is what a later get returns.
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
