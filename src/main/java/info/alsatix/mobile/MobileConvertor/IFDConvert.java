/*
 * Drives a phone unit converter built as a MIDlet. A splash canvas shows first; a background
 * thread then picks the category list, the serial entry form, or an expiry alert followed by the
 * category list. Screens, commands and alerts are built lazily by getter methods and kept in
 * public fields. commandAction dispatches on which screen fired and which command, switching
 * screens and calling load and save helpers. The fields categoryIndex, itemIndex and category tie
 * the entries list to the chosen category, so loadEntries must run before the edit, flag and
 * conversion helpers that read them.
 */
package info.alsatix.mobile.MobileConvertor;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import unnamed.Catalog;
import unnamed.Factor;
import unnamed.Item2;
import unnamed.UnitConverter;

public class IFDConvert extends MIDlet implements CommandListener {
	/**
	 * Index into UnitConverter's ordered categories; stays -1 until loadEntries copies the
	 * category list's selection into it.
	 */
	public int categoryIndex = -1;
	/**
	 * Counts visible items only, not list rows; the item's value row is itemIndex * 2 + 1.
	 */
	public int itemIndex = -1;
	/**
	 * Set only by loadEntries; loadItemFlags and updateEntryText read it, so it is null before the
	 * first category is opened.
	 */
	public Catalog category = null;

	public IFDConvert() {
	}

	/** Shows the splash screen, then switches to the first screen of the app. */
	private void startSplashTimer() {

		// The splash is made current before the thread starts, so it stays on screen during the
		// one-second wait.
		Display.getDisplay(this).setCurrent(createSplashCanvas());
		// The wait runs on its own thread so startApp returns at once; the thread ends after one
		// screen switch.
		new Thread() {

			public final void run() {
				try {
					// An interrupted sleep is ignored and the switch goes ahead early.
					Thread.sleep(1000);

				} catch (Exception e) {
				}
				// Three outcomes: isDirty true goes straight to the categories; otherwise more
				// than 15 days since start shows the register form; otherwise the expiry alert
				// shows first. For example, day 16 opens the register form, while day 10 shows an
				// alert reading "expires in 5 days".
				if (UnitConverter.isDirty()) {
					Display.getDisplay(IFDConvert.this)
							.setCurrent(categoriesFor(IFDConvert.this));
				} else {
					if (UnitConverter.getDaysSinceStart() > 15) {
						// The only place serialChecked is set; the register form's cancel branch
						// reads it.
						serialChecked = true;
						Display.getDisplay(IFDConvert.this).setCurrent(
								registerFormFor(IFDConvert.this));
					} else {
						// The two-argument setCurrent shows the alert, which waits for its Yes or
						// OK command; commandAction then opens the register form or the category
						// list.
						Display.getDisplay(IFDConvert.this).setCurrent(
								expiryAlertFor(IFDConvert.this),
								categoriesFor(IFDConvert.this));

					}
				}
			}
		}.start();
	}

	private Canvas createSplashCanvas() {
		// Paints the logo centred on a white background.
		return new Canvas() {

			Image logoImage = null;

			public final void paint(Graphics g) {
				try {
					// The image is loaded on the first paint and reused afterwards; if loading
					// throws, nothing is drawn and the field stays null, so the next paint tries
					// again.
					if (logoImage == null) {
						logoImage = Image.createImage("/ifd_logo.png");
					}
					g.setColor(0xFFFFFF);
					g.fillRect(0, 0, getWidth(), getHeight());
					// Centring example: on a 240-pixel-wide screen, a 100-pixel logo gets x = (240
					// - 100) / 2 = 70.
					g.drawImage(logoImage,
							(getWidth() - logoImage.getWidth()) / 2,
							(getHeight() - logoImage.getHeight()) / 2,
							Graphics.TOP | Graphics.LEFT);
				} catch (Exception e) {
				}
			}
		};
	}

	/**
	 * Each command and screen field below is filled on the first call to its getter. commandAction
	 * compares against these fields by identity, so a field that is still null never matches.
	 */
	public Command cancelFlagsCommand;

	public Command okFlagsCommand;

	public Command moveUpFlagCommand;

	public Command moveDownFlagCommand;

	public Command backCommand;

	public Command editCommand;

	public Command selectCommand;

	public Command aboutOkCommand;

	public Command precisionCancelCommand;

	public Command precisionOkCommand;

	public Command languageCommand;

	public Command aboutCommand;

	public Command registerCommand;

	public Command precisionCommand;

	public Command exitCommand;

	public Command editOkCommand;

	public Command editCancelCommand;

	public Command setupCommand;

	public Command registerOkCommand;

	public Command registerCancelCommand;

	public Command categoryMoveUpCommand;

	public Command categoryMoveDownCommand;

	public Command expiryYesCommand;
	public Command expiryOkCommand;

	public List itemFlagsList;

	public List entriesList;

	public List categoriesList;

	public List languageList;

	public Form aboutForm;

	public Form precisionForm;

	public Form registerForm;

	public Alert precisionErrorAlert;

	public Alert languageAlert;

	public Alert registeredAlert;

	public Alert expiryAlert;

	public TextBox editTextBox;

	public StringItem aboutText;

	public TextField serialField;

	public TextField precisionField;

	public TextField maxDigitsField;

	public Alert wrongSerialAlert;

	public boolean serialChecked = false;

	/**
	 * Branches on the firing screen's identity, then on the command. Each handled pair returns;
	 * any other pair does nothing.
	 */
	public final void commandAction(Command command, Displayable displayable) {
		if (displayable == aboutForm) {
			if (command == aboutOkCommand) {
				Display.getDisplay(this).setCurrent(getCategoriesList());
				return;
			}
		} else if (displayable == expiryAlert) {
			if (command == expiryYesCommand) {
				Display.getDisplay(this).setCurrent(getRegisterForm());
				return;
			}
			if (command == expiryOkCommand) {
				Display.getDisplay(this).setCurrent(getCategoriesList());
				return;
			}
		} else if (displayable == categoriesList) {
			if (command == aboutCommand) {
				Display.getDisplay(this).setCurrent(getAboutForm());
				return;
			}
			if (command == exitCommand) {
				Display.getDisplay(this).setCurrent(null);
				notifyDestroyed();
				return;
			}
			// An IMPLICIT list fires List.SELECT_COMMAND when a row is chosen, so picking a row
			// works the same as the Select menu entry.
			if (command == selectCommand
					|| command == List.SELECT_COMMAND) {
				// getEntriesList runs first so entriesList exists when loadEntries fills it.
				Display.getDisplay(this).setCurrent(getEntriesList());
				loadEntries();
				return;
			}
			if (command == precisionCommand) {
				Display.getDisplay(this).setCurrent(getPrecisionForm());
				// getPrecisionForm creates the two text fields that loadPrecisionFields writes.
				loadPrecisionFields();
				return;
			}
			if (command == registerCommand) {
				Display.getDisplay(this).setCurrent(getRegisterForm());
				return;
			}
			if (command == languageCommand) {
				Display.getDisplay(this).setCurrent(getLanguageList());
				return;
			}
			if (command == categoryMoveUpCommand) {
				int idx = categoriesList.getSelectedIndex();

				// The top row cannot move up. After the swap, only the two affected rows are
				// relabelled from the new order: moving row 3 rewrites rows 3 and 2.
				if (idx != 0) {
					UnitConverter.moveUp(idx);
					categoriesList.set(idx, UnitConverter.getOrderedCategory(
							idx).getLabel(UnitConverter.getMode()), null);
					categoriesList.set(idx - 1, UnitConverter
							.getOrderedCategory(idx - 1).getLabel(
									UnitConverter.getMode()), null);
				}

				return;
			}
			if (command == categoryMoveDownCommand) {
				int idx = categoriesList.getSelectedIndex();
				// The bottom row cannot move down.
				if (idx != UnitConverter.getCategoryCount() - 1) {
					UnitConverter.moveDown(idx);
					categoriesList.set(idx, UnitConverter.getOrderedCategory(
							idx).getLabel(UnitConverter.getMode()), null);
					categoriesList.set(idx + 1, UnitConverter
							.getOrderedCategory(idx + 1).getLabel(
									UnitConverter.getMode()), null);
				}
				return;
			}
		} else if (displayable == languageList) {
			// Only languageCommand applies the choice. The alert says the language takes effect
			// after a restart, so the category labels are not reloaded here.
			if (command != List.SELECT_COMMAND && command == languageCommand) {
				Display.getDisplay(this).setCurrent(getLanguageAlert(),
						getCategoriesList());
				saveLanguage();
				return;
			}
		} else if (displayable == entriesList) {
			if (command == backCommand) {
				Display.getDisplay(this).setCurrent(getCategoriesList());
				return;
			}
			// An empty list, where every unit is hidden, has no row to edit.
			if ((command == editCommand || command == List.SELECT_COMMAND)
					&& entriesList.size() > 0) {
				Display.getDisplay(this).setCurrent(getEditTextBox());
				loadEditItem();
				return;
			}
			if (command == setupCommand) {
				Display.getDisplay(this).setCurrent(getItemFlagsList());
				loadItemFlags();
				return;
			}
		} else if (displayable == precisionForm) {
			if (command == precisionCancelCommand) {
				Display.getDisplay(this).setCurrent(getCategoriesList());
				return;
			}
			if (command == precisionOkCommand) {
				// On failure isPrecisionValid shows its own error alert and returns to the form,
				// so nothing else is needed here.
				if (isPrecisionValid()) {
					Display.getDisplay(this).setCurrent(getCategoriesList());
					savePrecision();
				}
				return;
			}
		} else if (displayable == itemFlagsList) {
			if (command == cancelFlagsCommand) {
				Display.getDisplay(this).setCurrent(getEntriesList());
				return;
			}
			if (command == okFlagsCommand) {
				Display.getDisplay(this).setCurrent(getEntriesList());
				// saveItemFlags also rebuilds the entries list, so hidden items disappear from the
				// screen now shown.
				saveItemFlags();
				return;
			}
			if (command == moveUpFlagCommand) {
				return;
			}
			if (command == moveDownFlagCommand) {
				return;
			}
		} else if (displayable == registerForm) {
			if (command == registerCancelCommand) {
				// Past the trial the register form stays current: setting it current again makes
				// the host hide it right after showing it, and its field loses the focus.
				if (!serialChecked) {
					Display.getDisplay(this).setCurrent(getCategoriesList());
				}
				return;
			}
			if (command == registerOkCommand) {
				// On failure tryRegister shows the wrong-serial alert itself.
				if (tryRegister()) {
					Display.getDisplay(this).setCurrent(getRegisteredAlert(),
							getCategoriesList());
				}
				return;
			}
		} else if (displayable == editTextBox) {
			if (command == editCancelCommand) {
				Display.getDisplay(this).setCurrent(getEntriesList());
				return;
			}
			if (command == editOkCommand) {
				if (isEditValid()) {
					saveEditedItem();
					Display.getDisplay(this).setCurrent(getEntriesList());
				}
			}
		}
	}

	private List getCategoriesList() {
		// Built once; loadCategories fills the rows only at creation, and later reorders change
		// rows in place with set.
		if (categoriesList == null) {
			categoriesList = new List("Categories", List.IMPLICIT,
					new String[0], new Image[0]);
			categoriesList.addCommand(getSelectCommand());
			categoriesList.addCommand(getPrecisionCommand());
			categoriesList.addCommand(getRegisterCommand());
			categoriesList.addCommand(getLanguageCommand());
			categoriesList.addCommand(getCategoryMoveUpCommand());
			categoriesList.addCommand(getCategoryMoveDownCommand());
			categoriesList.addCommand(getAboutCommand());
			categoriesList.addCommand(getExitCommand());
			categoriesList.setCommandListener(this);
			// The list is empty here, so a zero-length flags array matches its size.
			categoriesList.setSelectedFlags(new boolean[0]);
			loadCategories();
		}
		return categoriesList;
	}

	private List getEntriesList() {
		if (entriesList == null) {
			entriesList = new List(null, List.IMPLICIT, new String[0],
					new Image[0]);
			entriesList.addCommand(getBackCommand());
			entriesList.addCommand(getEditCommand());
			entriesList.addCommand(getSetupCommand());
			entriesList.setCommandListener(this);
			entriesList.setSelectedFlags(new boolean[0]);
		}
		return entriesList;
	}

	private Command getBackCommand() {
		if (backCommand == null) {
			backCommand = new Command("Back", Command.BACK, 1);
		}
		return backCommand;
	}

	private Command getEditCommand() {
		if (editCommand == null) {
			editCommand = new Command("Edit", Command.SCREEN, 0);
		}
		return editCommand;
	}

	private Command getSelectCommand() {
		if (selectCommand == null) {
			selectCommand = new Command("Select", Command.SCREEN, 0);
		}
		return selectCommand;
	}

	private Form getAboutForm() {
		if (aboutForm == null) {
			aboutForm = new Form("About Acme Convert", new Item[] {
					getAboutText(), });
			aboutForm.addCommand(getAboutOkCommand());
			aboutForm.setCommandListener(this);
		}
		return aboutForm;
	}

	private Command getAboutOkCommand() {
		if (aboutOkCommand == null) {
			aboutOkCommand = new Command("OK", Command.OK, 1);
		}
		return aboutOkCommand;
	}

	private Form getPrecisionForm() {
		if (precisionForm == null) {
			precisionForm = new Form("Precision", new Item[] {
					getPrecisionField(), getMaxDigitsField(), });
			precisionForm.addCommand(getPrecisionCancelCommand());
			precisionForm.addCommand(getPrecisionOkCommand());
			precisionForm.setCommandListener(this);
		}
		return precisionForm;
	}

	private Command getPrecisionCancelCommand() {
		if (precisionCancelCommand == null) {
			precisionCancelCommand = new Command("Cancel", Command.CANCEL, 1);
		}
		return precisionCancelCommand;
	}

	private Command getPrecisionOkCommand() {
		if (precisionOkCommand == null) {
			precisionOkCommand = new Command("OK", Command.OK, 1);
		}
		return precisionOkCommand;
	}

	private List getItemFlagsList() {
		if (itemFlagsList == null) {
			// MULTIPLE gives each row a checkbox, bound to one item's visible flag.
			itemFlagsList = new List(null, List.MULTIPLE, new String[0],
					new Image[0]);
			itemFlagsList.addCommand(getFlagsCancelCommand());
			itemFlagsList.addCommand(getFlagsOkCommand());
			itemFlagsList.addCommand(getFlagsMoveUpCommand());
			itemFlagsList.addCommand(getFlagsMoveDownCommand());
			itemFlagsList.setCommandListener(this);
			itemFlagsList.setSelectedFlags(new boolean[0]);
		}
		return itemFlagsList;
	}

	private Command getFlagsCancelCommand() {
		if (cancelFlagsCommand == null) {
			cancelFlagsCommand = new Command("Cancel", Command.CANCEL, 1);
		}
		return cancelFlagsCommand;
	}

	private Command getFlagsOkCommand() {
		if (okFlagsCommand == null) {
			okFlagsCommand = new Command("OK", Command.OK, 1);
		}
		return okFlagsCommand;
	}

	private Command getFlagsMoveUpCommand() {
		if (moveUpFlagCommand == null) {
			moveUpFlagCommand = new Command("Move Up", Command.SCREEN, 1);
		}
		return moveUpFlagCommand;
	}

	private Command getFlagsMoveDownCommand() {
		if (moveDownFlagCommand == null) {
			moveDownFlagCommand = new Command("Move Down", Command.SCREEN, 1);
		}
		return moveDownFlagCommand;
	}

	private TextBox getEditTextBox() {
		if (editTextBox == null) {
			// Starts as "0"; the DECIMAL constraint and a 20-character limit restrict what the
			// user can type.
			editTextBox = new TextBox(null, "0", 20,
					TextField.DECIMAL | TextField.NON_PREDICTIVE);
			editTextBox.addCommand(getEditOkCommand());
			editTextBox.addCommand(getEditCancelCommand());
			editTextBox.setCommandListener(this);
		}
		return editTextBox;
	}

	private Command getEditOkCommand() {
		if (editOkCommand == null) {
			editOkCommand = new Command("OK", Command.OK, 1);
		}
		return editOkCommand;
	}

	private Command getEditCancelCommand() {
		if (editCancelCommand == null) {
			editCancelCommand = new Command("Cancel", Command.CANCEL, 1);
		}
		return editCancelCommand;
	}

	private Command getSetupCommand() {
		if (setupCommand == null) {
			setupCommand = new Command("Setup", Command.SCREEN, 1);
		}
		return setupCommand;
	}

	private List getLanguageList() {
		if (languageList == null) {
			// The current mode is the selected row; languageCommand applies the choice.
			languageList = new List("Language", List.EXCLUSIVE,
					UnitConverter.LANGUAGES, null);
			languageList.setSelectedIndex(UnitConverter.getMode(), true);
			languageList.addCommand(getLanguageCommand());
			languageList.setCommandListener(this);
		}
		return languageList;
	}

	private Command getLanguageCommand() {
		if (languageCommand == null) {
			languageCommand = new Command("Language", Command.SCREEN, 3);
		}
		return languageCommand;
	}

	private Alert getLanguageAlert() {
		if (languageAlert == null) {
			languageAlert = new Alert(null,
					"The new language will aplly after program restart", null,
					AlertType.INFO);
			// With FOREVER, the user must dismiss the alert before the next screen appears.
			languageAlert.setTimeout(Alert.FOREVER);
		}
		return languageAlert;
	}

	private StringItem getAboutText() {
		if (aboutText == null) {
			aboutText = new StringItem(
					"www.acme.example\n"
							+ "support: support@acme.example\n\n"
							+ "100 Example Avenue\n"
							+ "SAMPLE HOUSE, 5th floor\n"
							+ "0000 Sampletown\nExampleland\n\n"
							+ "\u00A9 \u00A0Copyright ACME LABS\n"
							+ "All rights reserved.", "");
		}
		return aboutText;
	}

	private TextField getPrecisionField() {
		if (precisionField == null) {
			precisionField = new TextField("Precision", "0", 120,
					TextField.NUMERIC);
		}
		return precisionField;
	}

	private Alert getPrecisionErrorAlert() {
		if (precisionErrorAlert == null) {
			precisionErrorAlert = new Alert(
					null,
					"Precision is between 2 and 10. Maximum digits is between 5 and 15",
					null, AlertType.ERROR);
			precisionErrorAlert.setTimeout(Alert.FOREVER);
		}
		return precisionErrorAlert;
	}

	private TextField getMaxDigitsField() {
		if (maxDigitsField == null) {
			maxDigitsField = new TextField("Max digits\n", "0", 120,
					TextField.NUMERIC);
		}
		return maxDigitsField;
	}

	private Command getAboutCommand() {
		if (aboutCommand == null) {
			aboutCommand = new Command("About", Command.SCREEN, 5);
		}
		return aboutCommand;
	}

	private Command getRegisterCommand() {
		if (registerCommand == null) {
			registerCommand = new Command("Register", Command.SCREEN, 4);
		}
		return registerCommand;
	}

	private Command getCategoryMoveUpCommand() {
		if (categoryMoveUpCommand == null) {
			categoryMoveUpCommand = new Command("Move Up", Command.SCREEN, 4);
		}
		return categoryMoveUpCommand;
	}

	private Command getCategoryMoveDownCommand() {
		if (categoryMoveDownCommand == null) {
			categoryMoveDownCommand = new Command("Move Down", Command.SCREEN,
					5);
		}
		return categoryMoveDownCommand;
	}

	private Command getPrecisionCommand() {
		if (precisionCommand == null) {
			// MIDP treats lower priority numbers as more important, so Select (0) and Precision
			// (2) are placed ahead of Register, the move commands, About and Exit (4 to 6).
			precisionCommand = new Command("Precision", Command.SCREEN, 2);
		}
		return precisionCommand;
	}

	private Command getExitCommand() {
		if (exitCommand == null) {
			exitCommand = new Command("Exit", Command.EXIT, 6);
		}
		return exitCommand;
	}

	private Form getRegisterForm() {
		if (registerForm == null) {
			registerForm = new Form("Register Acme Convert",
					new Item[] { getSerialField(), });
			registerForm.addCommand(getRegisterOkCommand());
			registerForm.addCommand(getRegisterCancelCommand());
			registerForm.setCommandListener(this);
		}
		return registerForm;
	}

	private TextField getSerialField() {
		if (serialField == null) {
			serialField = new TextField("Enter your serial number", "", 120,
					TextField.NUMERIC);
		}
		return serialField;
	}

	private Command getRegisterOkCommand() {
		if (registerOkCommand == null) {
			registerOkCommand = new Command("OK", Command.OK, 1);
		}
		return registerOkCommand;
	}

	private Command getRegisterCancelCommand() {
		if (registerCancelCommand == null) {
			registerCancelCommand = new Command("Cancel", Command.CANCEL, 1);
		}
		return registerCancelCommand;
	}

	private Alert getRegisteredAlert() {
		if (registeredAlert == null) {
			registeredAlert = new Alert(null,
					"Your copy of Acme Convert was successfuly registered",
					null, AlertType.INFO);
			registeredAlert.setTimeout(Alert.FOREVER);
		}
		return registeredAlert;
	}

	private Alert getExpiryAlert() {
		if (expiryAlert == null) {
			// The remaining days are computed once, when the alert is first built: if
			// getDaysSinceStart returns 12, the text says 3 days. Because the alert is cached, the
			// text never updates after that.
			expiryYesCommand = new Command("Yes", Command.OK, 1);
			expiryOkCommand = new Command("OK", Command.OK, 1);
			expiryAlert = new Alert(
					null,
					"Acme Convert expires in "
							+ (15 - UnitConverter.getDaysSinceStart())+" days.",
					null, AlertType.ALARM);
			expiryAlert.addCommand(expiryYesCommand);
			expiryAlert.addCommand(expiryOkCommand);
			expiryAlert.setCommandListener(this);
			// With two commands MIDP makes the alert modal, so the timeout below does not close it.
			expiryAlert.setTimeout(5000);
		}
		return expiryAlert;
	}

	private Alert getWrongSerialAlert() {
		if (wrongSerialAlert == null) {
			wrongSerialAlert = new Alert(null,
					"Your Serial Number is wrong. "
					+ "Contact Acme Labs to obtain one", 
					null, AlertType.ERROR);
			wrongSerialAlert.setTimeout(Alert.FOREVER);
		}
		return wrongSerialAlert;
	}

	/**
	 * Reads serialField, so the register form must already be built. On success it calls
	 * markDirty; isDirty then skips the trial branch at the next start, and loadCategories drops
	 * the Register command when it runs.
	 */
	private boolean tryRegister() {
		if (UnitConverter.isValidSerial(serialField.getString())) {
			UnitConverter.markDirty();
			return true;
		}
		Display.getDisplay(this).setCurrent(getWrongSerialAlert(),
				getRegisterForm());
		return false;
	}

	private void loadPrecisionFields() {
		// Both fields must exist, so getPrecisionForm has to run first.
		precisionField.setString(Integer.toString(UnitConverter.getDecimals()));
		maxDigitsField
				.setString(Integer.toString(UnitConverter.getMaxDigits()));

	}

	private boolean isEditValid() {
		return true;
	}

	private void savePrecision() {
		// Runs only after the range check, so both values fit the byte cast (2 to 10 and 5 to
		// 15).
		UnitConverter.setDecimals((byte) Integer.parseInt(precisionField.getString()));
		UnitConverter.setMaxDigits((byte) Integer.parseInt(maxDigitsField.getString()));
	}

	private boolean isPrecisionValid() {
		int precision = 0;
		int maxDigits = 0;
		try {
			precision = Integer.parseInt(precisionField.getString());
			maxDigits = Integer.parseInt(maxDigitsField.getString());
		} catch (NumberFormatException e) {
			// An empty field, or one too long for an int, stays 0 and so fails the range check.
		}
		// Both bounds are inclusive. For example, precision 12 or max digits 4 fails, while
		// precision 2 with max digits 15 passes.
		if ((precision > 10) || (precision < 2) || (maxDigits < 5)
				|| (maxDigits > 15)) {
			Display.getDisplay(this).setCurrent(getPrecisionErrorAlert(),
					precisionForm);
			return false;
		}
		return true;
	}

	private void saveLanguage() {
		// The selected row index is stored as the mode, which getLabel takes to pick a category's
		// label.
		UnitConverter.setMode((byte) languageList.getSelectedIndex());

	}

	private void saveItemFlags() {
		// Looks the category up again through categoryIndex; loadEntries set it together with the
		// category field.
		Catalog currentCategory = UnitConverter
				.getOrderedCategory(categoryIndex);
		Item2 entry;
		// One flag per item, hidden items included. Flag i maps to item i because loadItemFlags
		// appended every item in order.
		boolean flags[] = new boolean[currentCategory.size()];
		itemFlagsList.getSelectedFlags(flags);
		for (int idx = 0; idx < currentCategory.size(); idx++) {	
			entry = currentCategory.getItem(idx);
			entry.visible = flags[idx];			
		}
		// Stores the changes, then rebuilds the entries list so it shows only the items now
		// visible.
		UnitConverter.save();
		loadEntries();
	}

	private void loadItemFlags() {
		Item2 entry;
		// Clears the list; delete throws once it is empty
		while (true) {
			try {
				itemFlagsList.delete(0);
			} catch (Exception e) {
				break;
			}
		}
		// Unlike loadEntries, every item is listed here, with its checkbox set from its visible
		// flag.
		boolean flags[] = new boolean[category.size()];
		for (int i = 0; i < category.size(); i++) {
			entry = category.getItem(i);
			itemFlagsList.append(entry.name, null);
			flags[i] = entry.visible;
		}
		itemFlagsList.setSelectedFlags(flags);
	}

	private void saveEditedItem() {
		// Writes the typed text into the item's value row: itemIndex 2 writes row 5.
		// updateEntryText then recomputes the other rows from it.
		entriesList.set(itemIndex * 2 + 1, editTextBox.getString(), null);
		updateEntryText();
	}

	private void loadEditItem() {
		// Halving maps the name row and the value row to the same visible item: rows 4 and 5 both
		// give 2.
		itemIndex = entriesList.getSelectedIndex() / 2;
		Catalog currentCategory = UnitConverter
				.getOrderedCategory(categoryIndex);
		// getVisibleItem counts only visible items, which matches the two-rows-per-item list
		// layout.
		Item2 entry = currentCategory.getVisibleItem(itemIndex);
		editTextBox.setTitle(entry.name);
		// Cleared so the user types a new value, rather than editing the row's current text.
		editTextBox.setString("");
	}

	private void loadEntries() {
		// Clears the list; delete throws once it is empty
		while (true) {
			try {
				entriesList.delete(0);
			} catch (Exception e) {
				break;
			}
		}
		// Reads the category list's selection, so that list must already be built.
		categoryIndex = categoriesList.getSelectedIndex();
		category = UnitConverter.getOrderedCategory(categoryIndex);
		Item2 entry;
		// Each visible item takes two rows: its name and its value
		for (int i = 0; i < category.size(); i++) {
			entry = category.getItem(i);
			if (entry.visible) {
				entriesList.append(entry.name, null);
				entriesList.append(" ", null);
			}
		}
		// The first visible item becomes the source with value "0", and every other row is
		// converted from it; a category with no visible item leaves the list empty.
		itemIndex = 0;
		if (entriesList.size() > 0) {
			entriesList.set(1, "0", null);
			updateEntryText();
		}
	}

	/**
	 * Defaults for number formatting; updateEntryText overwrites only precision and maxDigits
	 * before passing the object to Factor.format.
	 */
	public static class FormatOptions {
		public int base = 10;

		public int maxDigits = 30;

		public int precision = 16;

		public int format = 0;

		public char decimalSeparator = '.';

		public boolean useRounding = true;

		public char groupSeparator = 0;

	}

	/** Converts the edited value into every other visible unit of the category. */
	private void updateEntryText() {
		FormatOptions options = new FormatOptions();
		options.precision = UnitConverter.getDecimals();
		options.maxDigits = UnitConverter.getMaxDigits();
		// The source item's two factors are used when converting into every other item.
		Item2 entry = category.getVisibleItem(itemIndex);
		Factor sourcePrimary = entry.getPrimary();
		Factor sourceSecondary = entry.getSecondary();
		// Parses the source item's value row text.
		Factor value = new Factor(entriesList.getString(itemIndex * 2 + 1));
		// Two rows per visible item, so half the row count is the number of visible items.
		for (int idx = 0; idx < entriesList.size() / 2; idx++) {

			if (idx != itemIndex) {
				Item2 target = category.getVisibleItem(idx);
				Factor targetPrimary = target.getPrimary();
				Factor targetSecondary = target.getSecondary();
				// Builds a Factor from the source's primary factor, gives it the value, the
				// source's secondary factor and the target's two factors, then writes the
				// formatted result into the target's value row.
				Factor conversion = new Factor(sourcePrimary);
				conversion.setValue(value);
				conversion.setSecondary(sourceSecondary);
				conversion.setTargetSecondary(targetSecondary);
				conversion.setTargetPrimary(targetPrimary);
				entriesList.set(idx * 2 + 1, conversion.format(options), null);
			}
		}
	}

	private void loadCategories() {
		// Runs only when the category list is first built, so a registration made later removes
		// the command only on the next build.
		if (UnitConverter.isDirty()) {
			categoriesList.removeCommand(getRegisterCommand());
		}

		for (int i = 0; i < UnitConverter.getCategoryCount(); i++) {
			Catalog category = UnitConverter.getOrderedCategory(i);
			// Labels use the current mode; a mode changed later affects only lists built after it.
			categoriesList.append(category.getLabel(UnitConverter.getMode()),
					null);
		}
	}

	public final void startApp() {
		// MIDP can call startApp again after a pause, and each call shows the splash and picks the
		// screen again.
		startSplashTimer();
	}

	public final void pauseApp() {
	}

	public final void destroyApp(boolean unconditional) {
	}

	/**
	 * Static accessors that give the splash thread the lazily built screens.
	 */
	public static final List categoriesFor(IFDConvert convert) {
		return convert.getCategoriesList();
	}

	public static final Form registerFormFor(IFDConvert convert) {
		return convert.getRegisterForm();
	}

	public static final Alert expiryAlertFor(IFDConvert convert) {
		return convert.getExpiryAlert();
	}

}
