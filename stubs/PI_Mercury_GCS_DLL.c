/*
 * Stand-in for the motion controller library (libPI_Mercury_GCS_DLL.so) that MercuryDll binds; no
 * controller is attached here. A simulated controller with the axes 1, 2 and 3: MOV sets the
 * positions that qPOS reads, and the stage arrives at once. An axis list names axes separated by
 * spaces; an empty one means all axes, and value arrays hold one entry per axis in that order.
 * Functions return 1 on success and 0 on failure, leaving a code that GetError returns.
 */
#include <stdio.h>
#include <string.h>

#define NUM_AXES 3
#define MAX_CONNECTIONS 4

#define ERR_NONE           0
#define ERR_INVALID_AXIS   15
#define ERR_SERVO_OFF      5
#define ERR_INVALID_ID     -9

static const char *axis_names[NUM_AXES] = { "1", "2", "3" };

static struct {
    int connected;
    int servo[NUM_AXES];
    double position[NUM_AXES];
} connections[MAX_CONNECTIONS];

static int last_error = ERR_NONE;

static int fail(int error) {
    last_error = error;
    return 0;
}

static int valid_id(int id) {
    return id >= 0 && id < MAX_CONNECTIONS && connections[id].connected;
}

/* Fills axes with the index of each named axis and returns their count, or -1 for an unknown one. */
static int parse_axes(const char *szAxes, int axes[NUM_AXES]) {
    char copy[256];
    int count = 0;
    snprintf(copy, sizeof copy, "%s", szAxes == NULL ? "" : szAxes);
    for (char *tok = strtok(copy, " \t"); tok != NULL; tok = strtok(NULL, " \t")) {
        int found = -1;
        for (int i = 0; i < NUM_AXES; i++)
            if (strcmp(tok, axis_names[i]) == 0)
                found = i;
        if (found < 0 || count == NUM_AXES)
            return -1;
        axes[count++] = found;
    }
    if (count == 0)
        for (; count < NUM_AXES; count++)
            axes[count] = count;
    return count;
}

/* Checks the connection and the axes: returns the axes' count, or -1 after leaving an error. */
static int axes_of(int iD, const char *szAxes, int axes[NUM_AXES]) {
    int n = parse_axes(szAxes, axes);
    if (!valid_id(iD) || n < 0) {
        last_error = valid_id(iD) ? ERR_INVALID_AXIS : ERR_INVALID_ID;
        return -1;
    }
    return n;
}

static int copy_text(const char *text, char *buffer, int size) {
    if (buffer == NULL || size <= (int)strlen(text))
        return 0;
    strcpy(buffer, text);
    return 1;
}

int Mercury_ConnectRS232(int nPort, int dwBaudRate) {
    (void)nPort;
    if (dwBaudRate <= 0)
        return -1;
    for (int id = 0; id < MAX_CONNECTIONS; id++) {
        if (!connections[id].connected) {
            memset(&connections[id], 0, sizeof connections[id]);
            connections[id].connected = 1;
            return id;
        }
    }
    return -1;
}

int Mercury_IsConnected(int iD) {
    return valid_id(iD);
}

void Mercury_CloseConnection(int iD) {
    if (valid_id(iD))
        connections[iD].connected = 0;
}

int Mercury_qVER(int iD, char *pszBuffer, int iBufferSize) {
    if (!valid_id(iD))
        return fail(ERR_INVALID_ID);
    return copy_text("Simulated Mercury controller 1.0\n", pszBuffer, iBufferSize);
}

int Mercury_qSAI(int iD, char *pszAxes, int iBufferSize) {
    if (!valid_id(iD))
        return fail(ERR_INVALID_ID);
    return copy_text("1\n2\n3\n", pszAxes, iBufferSize);
}

int Mercury_SVO(int iD, const char *szAxes, const int *pbValueArray) {
    int axes[NUM_AXES], n = axes_of(iD, szAxes, axes);
    if (n < 0)
        return 0;
    for (int i = 0; i < n; i++)
        connections[iD].servo[axes[i]] = pbValueArray[i] != 0;
    return 1;
}

int Mercury_MOV(int iD, const char *szAxes, const double *pdValueArray) {
    int axes[NUM_AXES], n = axes_of(iD, szAxes, axes);
    if (n < 0)
        return 0;
    for (int i = 0; i < n; i++)
        if (!connections[iD].servo[axes[i]])
            return fail(ERR_SERVO_OFF);
    for (int i = 0; i < n; i++)
        connections[iD].position[axes[i]] = pdValueArray[i];
    return 1;
}

int Mercury_qPOS(int iD, const char *szAxes, double *pdValueArray) {
    int axes[NUM_AXES], n = axes_of(iD, szAxes, axes);
    if (n < 0)
        return 0;
    for (int i = 0; i < n; i++)
        pdValueArray[i] = connections[iD].position[axes[i]];
    return 1;
}

int Mercury_IsMoving(int iD, const char *szAxes, int *pbValueArray) {
    int axes[NUM_AXES], n = axes_of(iD, szAxes, axes);
    if (n < 0)
        return 0;
    for (int i = 0; i < n; i++)
        pbValueArray[i] = 0;
    return 1;
}

/* Returns the last error and clears it. */
int Mercury_GetError(int iD) {
    (void)iD;
    int error = last_error;
    last_error = ERR_NONE;
    return error;
}

int Mercury_TranslateError(int nErrorNumber, char *szErrorMessage, int iBufferSize) {
    const char *text;
    switch (nErrorNumber) {
        case ERR_NONE: text = "No error"; break;
        case ERR_INVALID_AXIS: text = "Invalid axis identifier"; break;
        case ERR_SERVO_OFF: text = "Servo is off"; break;
        case ERR_INVALID_ID: text = "Invalid connection ID"; break;
        default: text = "Unknown error"; break;
    }
    return copy_text(text, szErrorMessage, iBufferSize);
}
