package lanlarex.gui;

import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

/**
 * Finestra modale che chiede una nuova password due volte: al primo avvio e per cambiare la password.
 * Se le due password non coincidono mostra un errore e resta aperta.
 */
public class DoublePasswordDialog extends PasswordDialog {

  private static final long serialVersionUID = 1L;
  private JPasswordField confirmField = null;

  public DoublePasswordDialog() {
    super();
    initialize();
  }

  @Override
  protected void confirm() {
    if (Arrays.equals(getPasswordField().getPassword(), getConfirmField().getPassword()))
      super.confirm();
    else
      JOptionPane.showMessageDialog(
          this, // parent component
          "Le due password non coincidono. Riprova.", // message
          "ERRORE", // title
          JOptionPane.ERROR_MESSAGE, // icon
          new ImageIcon(getClass().getResource("/data/error.png")));
  }

  /**
   * Questo metodo inizializza confirmField
   * 
   * @return javax.swing.JPasswordField
   */
  private JPasswordField getConfirmField() {
    if (confirmField == null) {
      confirmField = new JPasswordField(20);
    }
    return confirmField;
  }

  /** Questo metodo aggiunge il campo di conferma ai componenti di PasswordDialog */
  private void initialize() {
    getFieldPanel().add(new JLabel("Conferma la password:"));
    getFieldPanel().add(getConfirmField());
    initialize("Nuova password del lanlarex");
  }

}
