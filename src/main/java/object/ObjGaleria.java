/*
 * Holds five text values for one entry as a mutable holder; every field starts as an empty string
 * and each setter stores its argument unchanged.
 */
package object;

public class ObjGaleria {

	private String Id_nota = "";
	private String Imagen = "";
	private String Texto = "";
	private String thum = "";
	private String pertenece="";


	public String getThum() {
		return thum;
	}
	public void setThum(String thum) {
		this.thum = thum;
	}
	
	public String getId_nota() {
		return Id_nota;
	}
	public void setId_nota(String id_nota) {
		// Field and parameter differ only by letter case, so no this. is needed; renaming the
		// parameter to match the field would make this line assign the parameter to itself.
		Id_nota = id_nota;
	}
	public String getImagen() {
		return Imagen;
	}
	public void setImagen(String imagen) {
		Imagen = imagen;
	}
	public String getTexto() {
		return Texto;
	}
	public void setTexto(String texto) {
		Texto = texto;
	}
	public String getPertenece() {
		return pertenece;
	}
	public void setPertenece(String pertenece) {
		this.pertenece = pertenece;
	}
	

}
