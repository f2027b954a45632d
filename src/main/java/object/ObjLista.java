/*
 * Carries twenty-five text values for one list entry as a mutable holder with a getter and setter
 * per field and no other logic. Every field except mp3Streem starts as an empty string. Setters
 * store their argument as given, with no trimming, parsing or null check, so a getter returns
 * exactly what the last setter received. Values stay strings even where a caller may want a number
 * or flag, so any conversion and its failure handling belong to the caller.
 */
package object;

public class ObjLista {
	
	/**
	 * The only field without an initializer, so it is null until setMp3Streem runs; callers that
	 * chain string methods on getMp3Streem must check for null, unlike every other getter here on
	 * a fresh object.
	 */
	private String mp3Streem;
	/**
	 * The empty-string defaults let a partly filled object be read and concatenated without null
	 * checks, as long as no setter is handed null.
	 */
	private String texto = "";
	private String id = "";
	private String tipo = "";
	private String titular = "";
	private String intro = "";
	private String fecha = "";
	private String thum1 = "";
	private String thum2 = "";
	private String thum3 = "";
	private String contenido = "";
	private String Estado = "";
	private String xml = "";
	private String color = "";
	private String voto = "";
	private String Galeria = "";
	private String enlace = "";
	private String pocent="";
	private String video="";
	private String stream="";
	private String baner1="";
	private String baner2="";
	private String pertenece="";
	private String videostream="";
	private String verde="";
	
	

	public String getVerde() {
		return verde;
	}
	public void setVerde(String verde) {
		this.verde = verde;
	}
	public String getTexto() {
		return texto;
	}
	public void setTexto(String texto) {
		this.texto = texto;
	}
	public String getBaner1() {
		return baner1;
	}
	public void setBaner1(String baner1) {
		this.baner1 = baner1;
	}
	public String getBaner2() {
		return baner2;
	}
	public void setBaner2(String baner2) {
		this.baner2 = baner2;
	}
	public String getStream() {
		return stream;
	}
	public void setStream(String stream) {
		this.stream = stream;
	}
	public String getVideo() {
		return video;
	}
	public void setVideo(String video) {
		this.video = video;
	}
	/**
	 * Returns the text exactly as stored; nothing here checks that it holds digits or a percent
	 * sign, so parsing is left to the caller.
	 */
	public String getPocent() {
		return pocent;
	}
	public void setPocent(String pocent) {
		this.pocent = pocent;
	}
	public String getMp3Streem() {
		return mp3Streem;
	}
	public void setMp3Streem(String mp3Streem) {
		// Storing null here, or never calling this, leaves the field null, while storing "" keeps
		// it non-null; code that tests for absence must handle both.
		this.mp3Streem = mp3Streem;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getVoto() {
		return voto;
	}
	public void setVoto(String voto) {
		this.voto = voto;
	}
	public String getXml() {
		return xml;
	}
	public void setXml(String xml) {
		this.xml = xml;
	}
	
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @return the tipo
	 */
	public String getTipo() {
		return tipo;
	}
	/**
	 * @param tipo the tipo to set
	 */
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
	/**
	 * @return the thum1
	 */
	public String getThum1() {
		return thum1;
	}
	/**
	 * @param thum1 the thum1 to set
	 */
	public void setThum1(String thum1) {
		this.thum1 = thum1;
	}
	/**
	 * @return the thum2
	 */
	public String getThum2() {
		return thum2;
	}
	/**
	 * @param thum2 the thum2 to set
	 */
	public void setThum2(String thum2) {
		this.thum2 = thum2;
	}
	/**
	 * @return the thum3
	 */
	public String getThum3() {
		return thum3;
	}
	/**
	 * @param thum3 the thum3 to set
	 */
	public void setThum3(String thum3) {
		this.thum3 = thum3;
	}
	public String getEnlace() {
		return enlace;
	}
	public void setEnlace(String enlace) {
		this.enlace = enlace;
	}
	public String getGaleria() {
		return Galeria;
	}
	public void setGaleria(String galeria) {
		// The field name starts with a capital letter and the parameter does not, so the plain
		// assignment reaches the field; the same holds for setEstado below.
		Galeria = galeria;
	}
	public String getEstado() {
		return Estado;
	}
	public void setEstado(String estado) {
		Estado = estado;
	}
	public String getContenido() {
		return contenido;
	}
	public void setContenido(String contenido) {
		this.contenido = contenido;
	}
	/**
	 * @return the titular
	 */
	public String getTitular() {
		return titular;
	}
	/**
	 * @param titular the titular to set
	 */
	public void setTitular(String titular) {
		this.titular = titular;
	}
	/**
	 * @return the intro
	 */
	public String getIntro() {
		return intro;
	}
	/**
	 * @param intro the intro to set
	 */
	public void setIntro(String intro) {
		this.intro = intro;
	}
	/**
	 * @return the fecha
	 */
	public String getFecha() {
		return fecha;
	}
	/**
	 * @param fecha the fecha to set
	 */
	public void setFecha(String fecha) {
		this.fecha = fecha;
	}
	public String getPertenece() {
		return pertenece;
	}
	public void setPertenece(String pertenece) {
		// Accepts null like every other setter here, which would undo the empty-string default for
		// this field.
		this.pertenece = pertenece;
	}
	public String getVideostream() {
		return videostream;
	}
	public void setVideostream(String videostream) {
		this.videostream = videostream;
	}

}
