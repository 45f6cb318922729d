package br.com.alvonia.gedi.interfaces;

import android.graphics.Bitmap;

import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_PrintDensity;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_BarCodeConfig;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_PictureConfig;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_StringConfig;

/**
 * Thermal printer. Init starts a job, the Draw calls add to it from top to bottom, and Output
 * prints it.
 */
public interface IPRNTR {

    void Init() throws GediException;

    void DrawStringExt(GEDI_PRNTR_st_StringConfig config, String text) throws GediException;

    void DrawPictureExt(GEDI_PRNTR_st_PictureConfig config, Bitmap bitmap) throws GediException;

    void DrawBarCode(GEDI_PRNTR_st_BarCodeConfig config, String data) throws GediException;

    void DrawBlankLine(int height) throws GediException;

    void Output() throws GediException;

    void SetPrintDensity(GEDI_PRNTR_e_PrintDensity density) throws GediException;
}
