package br.com.calnolio.posandroid.hal.landi.mifare

// Maps RF reader status codes to Mifare return codes.
fun Int?.rfStatusToMifareCode(): Int = when(this){
    // Only 0 maps to success. Null and every unlisted status map to -69.
    0 -> 0
    167 -> -60
    164 -> -67
    139 -> -71
    162 -> -72
    2, 165 -> -68
    else -> -69
}
