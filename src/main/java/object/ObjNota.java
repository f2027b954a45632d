/*
 * Holds twenty-eight text values for one entry as a mutable holder with a getter and setter per
 * field. Every field starts as an empty string, so a new object never returns null until a setter
 * is given null. Setters store their argument unchanged without validation, and getters return it
 * as is. The class does not implement Parcelable, unlike ObjMenus, so sending its data to another
 * Android component means copying the fields out, for instance as strings.
 */
package object;

public class ObjNota {
	/**
	 * Declared before the other fields, but declaration order has no effect here; each field is
	 * reached only through its own getter and setter.
	 */
	private String banner2="";
	private String texto = "";
	private String id_nota = "";
	private String titular = "";
	private String intro = "";
	private String fecha = "";
	private String imagen = "";
	private String thum = "";
	private String thum2 = "";
	private String thum3 = "";
	private String contenido = "";
	private String Estado = "";
	private String Galeria = "";
	private String enlace = "";
	private String xml = "";
	private String urlenquesta="";
	private String urlgaleria="";
	private String video="";
	private String pertenece = "";
	private String banner = "";
	private String linkweb = "";
	private String videoYT = "";
	/**
	 * This field and the next five are strings like the rest, so any count they hold must be
	 * parsed by the caller, and an empty default would make Integer.parseInt throw
	 * NumberFormatException.
	 */
	private String contentos="";
	private String aburridos="";
	private String emocionados="";
	private String enojados="";
	private String tristes="";
	private String intrigados="";
	
	public String getAburridos() {
		return aburridos;
	}
	public void setAburridos(String aburridos) {
		this.aburridos = aburridos;
	}
	public String getIntrigados() {
		return intrigados;
	}
	public void setIntrigados(String intrigados) {
		this.intrigados = intrigados;
	}
	public String getTristes() {
		return tristes;
	}
	public void setTristes(String tristes) {
		this.tristes = tristes;
	}
	public String getEnojados() {
		return enojados;
	}
	public void setEnojados(String enojados) {
		this.enojados = enojados;
	}
	public String getEmocionados() {
		return emocionados;
	}
	public void setEmocionados(String emocionados) {
		this.emocionados = emocionados;
	}

	public String getContentos() {
		return contentos;
	}
	public void setContentos(String contentos) {
		this.contentos = contentos;
	}
	public String getVideoYT() {
		return videoYT;
	}
	public void setVideoYT(String videoYT) {
		this.videoYT = videoYT;
	}
	public String getTexto() {
		return texto;
	}
	public void setTexto(String texto) {
		this.texto = texto;
	}
	public String getVideo() {
		return video;
	}
	public void setVideo(String video) {
		this.video = video;
	}
	public String getUrlgaleria() {
		return urlgaleria;
	}
	public void setUrlgaleria(String urlgaleria) {
		this.urlgaleria = urlgaleria;
	}
	public String getUrlenquesta() {
		return urlenquesta;
	}
	public void setUrlenquesta(String urlenquesta) {
		this.urlenquesta = urlenquesta;
	}
	public String getXml() {
		return xml;
	}
	/**
	 * The getter and setter for xml are split by the banner2 pair; the order of methods in the
	 * class has no effect on behavior.
	 */
	public String getBanner2() {
		return banner2;
	}
	public void setBanner2(String banner2) {
		this.banner2 = banner2;
	}
	public void setXml(String xml) {
		this.xml = xml;
	}
	public String getThum2() {
		return thum2;
	}
	public void setThum2(String thum2) {
		this.thum2 = thum2;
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
		// The capitalized field name differs from the lowercase parameter, so this assignment
		// needs no this.; setEstado relies on the same difference.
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
	public String getId_nota() {
		return id_nota;
	}
	public void setId_nota(String id_nota) {
		// Stored as text, so an identifier with leading zeros or non-digit characters is kept
		// exactly as given.
		this.id_nota = id_nota;
	}
	public String getTitular() {
		return titular;
	}
	public void setTitular(String titular) {
		this.titular = titular;
	}
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public String getFecha() {
		return fecha;
	}
	public void setFecha(String fecha) {
		this.fecha = fecha;
	}
	public String getImagen() {
		return imagen;
	}
	public void setImagen(String imagen) {
		// The setters for imagen, thum, thum2 and thum3 are independent; setting one never fills
		// or clears another.
		this.imagen = imagen;
	}
	public String getThum() {
		return thum;
	}
	public void setThum(String thum) {
		this.thum = thum;
	}

	public String getPertenece() {
		return pertenece;
	}
	public void setPertenece(String pertenece) {
		this.pertenece = pertenece;
	}
	public String getBanner() {
		return banner;
	}
	public void setBanner(String banner) {
		this.banner = banner;
	}
	public String getThum3() {
		return thum3;
	}
	public void setThum3(String thum3) {
		this.thum3 = thum3;
	}
	public String getLinkweb() {
		return linkweb;
	}
	public void setLinkweb(String linkweb) {
		// Like every setter here, it accepts null, which replaces the empty-string default and
		// makes getLinkweb return null.
		this.linkweb = linkweb;
	}
	
}
