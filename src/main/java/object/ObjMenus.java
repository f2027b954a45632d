/*
 * Holds eleven text values for one menu entry and implements Android Parcelable so the object can
 * be written to a Parcel and rebuilt. writeToParcel and the private Parcel constructor handle the
 * fields in one fixed sequence, and CREATOR calls that constructor when the platform unpacks the
 * object. Because a Parcel reads values back by position, both lists must stay in the same order
 * with the same count. Adding a field means writing it and reading it at matching positions, or
 * every value after it shifts into the wrong field.
 */
package object;

import android.os.Parcel;
import android.os.Parcelable;

public class ObjMenus  implements Parcelable  {
	
	private String id_menu;
	private String nombre;
	private String texto;
	private String tipo;
	private String ruta;
	private String thum1;
	private String thum2;
	private String thum3;
	private String ebimg;
	private String ebsrc;
	private String pertenece;

	
	/**
	 * Sets every field to an empty string so a fresh object never returns null from its getters.
	 */
	public ObjMenus() {
		
		super();
			id_menu="";
			nombre="";
			texto="";
			tipo="";
			ruta="";
			thum1="";
			thum2="";
			thum3="";
			ebimg="";
			ebsrc="";
			pertenece="";
		
	}
	/**
	 * The parameter order here differs from the order used for parceling; only the argument
	 * position matters, so callers must follow this signature.
	 */
	public ObjMenus(String id_men,String nombre,String texto,String tipo,String ruta
			,String thum1,String thum2,String thum3,String ebimg,String ebsrc,String pertenece
			) {
	
		super();
			this.ebimg=ebimg;
			this.ebsrc=ebsrc;
			this.id_menu=id_men;
			this.nombre=nombre;
			this.pertenece=pertenece;
			this.ruta=ruta;
			this.texto=texto;
			this.thum1=thum1;
			this.thum2=thum2;
			this.thum3=thum3;
			this.tipo=tipo;
	}

	public String getEbsrc() {
		return ebsrc;
	}
	public void setEbsrc(String ebsrc) {
		this.ebsrc = ebsrc;
	}
	public String getEbimg() {
		return ebimg;
	}
	public void setEbimg(String ebimg) {
		this.ebimg = ebimg;
	}
	
	public String getId_menu() {
		return id_menu;
	}
	public void setId_menu(String id_menu) {
		this.id_menu = id_menu;
	}
	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public String getTexto() {
		return texto;
	}
	public void setTexto(String texto) {
		this.texto = texto;
	}
	public String getTipo() {
		return tipo;
	}
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
	public String getRuta() {
		return ruta;
	}
	public void setRuta(String ruta) {
		this.ruta = ruta;
	}
	public String getThum1() {
		return thum1;
	}
	public void setThum1(String thum1) {
		this.thum1 = thum1;
	}
	public String getThum2() {
		return thum2;
	}
	public void setThum2(String thum2) {
		this.thum2 = thum2;
	}
	public String getThum3() {
		return thum3;
	}
	public void setThum3(String thum3) {
		this.thum3 = thum3;
	}
	public String getPertenece() {
		return pertenece;
	}
	public void setPertenece(String pertenece) {
		this.pertenece = pertenece;
	}

	@Override
	public int describeContents() {
		// Returns 0 because only strings are written, with no file descriptors inside.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is ebimg, ebsrc, id_menu, nombre, pertenece, ruta, texto, thum1, thum2,
		// thum3, tipo, and the Parcel constructor reads in exactly this sequence.
		dest.writeString(ebimg);
		dest.writeString(ebsrc);
		dest.writeString(id_menu);
		dest.writeString(nombre);
		dest.writeString(pertenece);
		dest.writeString(ruta);
		dest.writeString(texto);
		dest.writeString(thum1);
		dest.writeString(thum2);
		dest.writeString(thum3);
		dest.writeString(tipo);
		
		
	}
	private ObjMenus(Parcel in) {
		
		super();
	
		// Each readString takes the next string in the Parcel, so swapping two of these lines
		// silently swaps those two fields; a null that was written comes back as null.
		this.ebimg=in.readString();
		this.ebsrc=in.readString();
		this.id_menu=in.readString();
		this.nombre=in.readString();
		this.pertenece=in.readString();
		this.ruta=in.readString();
		this.texto=in.readString();
		this.thum1=in.readString();
		this.thum2=in.readString();
		this.thum3=in.readString();
		this.tipo=in.readString();		
		
	}
	 /**
	  * Android's Parcelable contract requires this public static field named CREATOR, which the
	  * platform uses to rebuild objects from a Parcel.
	  */
	 public static final Parcelable.Creator<ObjMenus> CREATOR = new Parcelable.Creator<ObjMenus>(){
	     public ObjMenus createFromParcel(Parcel in) {
	         return new ObjMenus(in); 
	     }
	
	     // Returns an array of the requested size filled with nulls, used when the platform
	     // unpacks an array of these objects.
	     public ObjMenus[] newArray(int size) {
	         return new ObjMenus[size];
	     }
	
	};
	
}
