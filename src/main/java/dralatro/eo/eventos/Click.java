/*
 * Reacts to players right-clicking living entities while holding one of three marked tool items,
 * which getHerramientas rebuilds on every click and which are matched with isSimilar. The first
 * two tools turn an entity's AI off or on. Servers whose version string contains 1.8 or 1.9 do
 * this through the craftbukkit handle and an NBTTagCompound with NoAI set to 1 or 0, and other
 * servers call setAI. The modifier tool clears the player's section in the plugin's players
 * configuration, copies the entity's type, name, equipment, health, flags and effects under
 * Players.<uuid>.editing, saves, and opens an options inventory. equipmentSetup writes one
 * equipment slot per call and runs only after the section has been cleared, so it only adds keys.
 */
package dralatro.eo.eventos;

import dralatro.eo.EntityOptions;
import dralatro.eo.otros.Baby;
import dralatro.eo.otros.Type;
import dralatro.eo.versiones.V1_10;
import dralatro.eo.versiones.V1_11;
import dralatro.eo.versiones.V1_12;
import dralatro.eo.versiones.V1_8_R1;
import dralatro.eo.versiones.V1_8_R2;
import dralatro.eo.versiones.V1_8_R3;
import dralatro.eo.versiones.V1_9_R1;
import dralatro.eo.versiones.V1_9_R2;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_8_R1.NBTTagCompound;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.potion.PotionEffect;

/**
 * As a Listener, its EventHandler method is called by Bukkit for each PlayerInteractEntityEvent
 * once an instance has been registered with the server.
 */
public class Click implements Listener{

	/**
	 * Shared plugin instance. It supplies the players configuration, savePlayers, addEntity and
	 * removeEntity, and it is passed on to InventarioCrear and to each version class.
	 */
	private EntityOptions plugin;
	/**
	 * Only stores the reference, so one instance keeps no per-click state and serves every click.
	 */
	public Click(EntityOptions plugin){
		this.plugin=plugin;
	}
	
	//Evento para el click a las entidades
		@SuppressWarnings("deprecation")
		@EventHandler
		public void clickEntidad(PlayerInteractEntityEvent event){
			// These two types are checked before the cast, so they return without cancelling the
			// event and without reaching the tool checks.
			Entity entidadClicada=event.getRightClicked();
			if(entidadClicada.getType().equals(EntityType.ITEM_FRAME) || entidadClicada.getType().equals(EntityType.MINECART)){
				return;
			}
			// The LivingEntity cast below throws for any entity that is not living, and the catch
			// at the end turns that into a silent return. The same catch also ends the handler
			// when a later craftbukkit or meta cast fails. Keys written before that point stay in
			// memory.
			try{
			LivingEntity entidad=(LivingEntity) event.getRightClicked();
			Player jugador=event.getPlayer();
			
			// The indexes follow the array order fixed by getHerramientas: 0 is disable, 1 is
			// enable and 2 is modifier.
			ItemStack[] herramientas=getHerramientas();
			ItemStack disable=herramientas[0];
			ItemStack enable=herramientas[1];
			ItemStack modifier=herramientas[2];
			
			// getItemInHand is the main-hand item. isSimilar below ignores stack size, so a stack
			// of several tools still matches, but it compares the name and lore, so a renamed tool
			// does not.
			if(jugador.getItemInHand()==null){
				return;
			}
			
			// The three checks are exclusive and tested in this order. If the held item matches
			// none of them, the event is left as it was and nothing is written.
			if(jugador.getItemInHand().isSimilar(disable)){

				//Se cancela el intercambio de items
				event.setCancelled(true);
				
				//Version
				String version=Bukkit.getServer().getClass().getPackage().getName();
				// Two version sources are combined. Bukkit.getVersion picks the game line, and the
				// craftbukkit package name, such as org.bukkit.craftbukkit.v1_8_R3, picks the
				// revision by its _R suffix. On a 1.8 or 1.9 server whose revision is not listed,
				// no branch runs and the entity is unchanged.
				if(Bukkit.getVersion().contains("1.8")){
					if(version.contains("_R1")){
						// The handle's existing tag is reused when getNBTTag returns one, and
						// otherwise a new empty compound is used. The compound is passed to c
						// before NoAI is set and to f after it, and that three-step order repeats
						// in every NBT branch of both tools.
						net.minecraft.server.v1_8_R1.Entity nmsEntity=((org.bukkit.craftbukkit.v1_8_R1.entity.CraftEntity) entidad).getHandle();
						NBTTagCompound compound=nmsEntity.getNBTTag();
						
						if(compound == null){
							compound = new NBTTagCompound();
						}
						nmsEntity.c(compound);
						compound.setInt("NoAI",1);
						nmsEntity.f(compound);
					}else if(version.contains("_R2")){
						// R2 and R3 repeat the R1 steps with their own package's Entity and
						// NBTTagCompound classes, because each craftbukkit revision has its own
						// class names.
						net.minecraft.server.v1_8_R2.Entity nmsEntity=((org.bukkit.craftbukkit.v1_8_R2.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_8_R2.NBTTagCompound compound=nmsEntity.getNBTTag();
						
						if(compound == null){
							compound = new net.minecraft.server.v1_8_R2.NBTTagCompound();
						}
						nmsEntity.c(compound);
						compound.setInt("NoAI",1);
						nmsEntity.f(compound);
					}else if(version.contains("_R3")){
						net.minecraft.server.v1_8_R3.Entity nmsEntity=((org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_8_R3.NBTTagCompound compound=nmsEntity.getNBTTag();
						
						if(compound == null){
							compound = new net.minecraft.server.v1_8_R3.NBTTagCompound();
						}
						nmsEntity.c(compound);
						compound.setInt("NoAI",1);
						nmsEntity.f(compound);
					}
				}else if(Bukkit.getVersion().contains("1.9")){
					// On 1.9 the compound always starts as a new empty one instead of coming from
					// getNBTTag. The c, set, f order is unchanged.
					if(version.contains("_R1")){
						net.minecraft.server.v1_9_R1.Entity nmsEntity=((org.bukkit.craftbukkit.v1_9_R1.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_9_R1.NBTTagCompound compound=new net.minecraft.server.v1_9_R1.NBTTagCompound();
						
						nmsEntity.c(compound);
						compound.setInt("NoAI",1);
						nmsEntity.f(compound);
					}else if(version.contains("_R2")){
						net.minecraft.server.v1_9_R2.Entity nmsEntity=((org.bukkit.craftbukkit.v1_9_R2.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_9_R2.NBTTagCompound compound=new net.minecraft.server.v1_9_R2.NBTTagCompound();
						
						nmsEntity.c(compound);
						compound.setInt("NoAI",1);
						nmsEntity.f(compound);
					}
				}else{
					// Any server that is neither 1.8 nor 1.9 uses the Bukkit API call, with no NBT
					// access and no version-specific casts.
					entidad.setAI(false);
				}

			}else if(jugador.getItemInHand().isSimilar(enable)){
				//Se cancela el intercambio de items
				event.setCancelled(true);

				//Version
				String version=Bukkit.getServer().getClass().getPackage().getName();
				if(Bukkit.getVersion().contains("1.8")){
					if(version.contains("_R1")){
						net.minecraft.server.v1_8_R1.Entity nmsEntity=((org.bukkit.craftbukkit.v1_8_R1.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_8_R1.NBTTagCompound compound=nmsEntity.getNBTTag();
						
						if(compound == null){
							compound = new net.minecraft.server.v1_8_R1.NBTTagCompound();
						}
						nmsEntity.c(compound);
						// These are the same steps as in the disable branch, except that NoAI is
						// written as 0.
						compound.setInt("NoAI",0);
						nmsEntity.f(compound);
					}else if(version.contains("_R2")){
						net.minecraft.server.v1_8_R2.Entity nmsEntity=((org.bukkit.craftbukkit.v1_8_R2.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_8_R2.NBTTagCompound compound=nmsEntity.getNBTTag();
						
						if(compound == null){
							compound = new net.minecraft.server.v1_8_R2.NBTTagCompound();
						}
						nmsEntity.c(compound);
						compound.setInt("NoAI",0);
						nmsEntity.f(compound);
					}else if(version.contains("_R3")){
						net.minecraft.server.v1_8_R3.Entity nmsEntity=((org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_8_R3.NBTTagCompound compound=nmsEntity.getNBTTag();
						
						if(compound == null){
							compound = new net.minecraft.server.v1_8_R3.NBTTagCompound();
						}
						nmsEntity.c(compound);
						compound.setInt("NoAI",0);
						nmsEntity.f(compound);
					}
				}else if(Bukkit.getVersion().contains("1.9")){
					if(version.contains("_R1")){
						net.minecraft.server.v1_9_R1.Entity nmsEntity=((org.bukkit.craftbukkit.v1_9_R1.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_9_R1.NBTTagCompound compound=new net.minecraft.server.v1_9_R1.NBTTagCompound();
						
						nmsEntity.c(compound);
						compound.setInt("NoAI",0);
						nmsEntity.f(compound);
					}else if(version.contains("_R2")){
						net.minecraft.server.v1_9_R2.Entity nmsEntity=((org.bukkit.craftbukkit.v1_9_R2.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_9_R2.NBTTagCompound compound=new net.minecraft.server.v1_9_R2.NBTTagCompound();
						
						nmsEntity.c(compound);
						compound.setInt("NoAI",0);
						nmsEntity.f(compound);
					}
				}else{
					// This mirrors setAI(false) in the disable branch for servers outside 1.8 and
					// 1.9.
					entidad.setAI(true);
				}
			}else if(jugador.getItemInHand().isSimilar(modifier)){
				//Se cancela el intercambio de items
				event.setCancelled(true);
				// It is created first but used only at the end, after the configuration has been
				// filled and saved.
				InventarioCrear ic=new InventarioCrear(plugin);
				
				//Limpiamos todos los datos anteriores que haya
				FileConfiguration players=plugin.getPlayers();
				// Setting the player's whole section to null drops every key from a previous edit.
				// As a result, the flags below, which are written only when true, read as absent
				// for this entity. removeEntity and the first save both run before any new key is
				// written.
				players.set("Players."+jugador.getUniqueId(),null);
				plugin.removeEntity(jugador);
				plugin.savePlayers();
				
				// The type is stored as its name string. A missing custom name gives null on the
				// next write, which leaves the name key unset rather than storing an empty value.
				players.set("Players."+jugador.getUniqueId()+".editing.type", entidad.getType().getName());
				
				//Cogemos todos los datos de la entidad
				players.set("Players."+jugador.getUniqueId()+".editing.name", entidad.getCustomName());
				
				// Each slot goes through equipmentSetup under its own key. The off-hand slot,
				// lefthand, is read only when the version string does not contain 1.8.
				if(entidad.getEquipment()!=null){
					equipmentSetup(entidad.getEquipment().getHelmet(),players,jugador,"helmet",entidad);
					equipmentSetup(entidad.getEquipment().getChestplate(),players,jugador,"chestplate",entidad);
					equipmentSetup(entidad.getEquipment().getLeggings(),players,jugador,"leggings",entidad);
					equipmentSetup(entidad.getEquipment().getBoots(),players,jugador,"boots",entidad);
					equipmentSetup(entidad.getEquipment().getItemInHand(),players,jugador,"hand",entidad);
					if(!Bukkit.getVersion().contains("1.8")){
						equipmentSetup(entidad.getEquipment().getItemInOffHand(),players,jugador,"lefthand",entidad);
					}
				}
				
				// The health is formatted in the default locale with at most three fraction digits
				// and no grouping, and any comma is then turned into a dot. For example, 12.3456
				// gives 12.346 (a comma locale gives 12,346, which becomes 12.346), and 20.0 gives
				// 20.
				double health= entidad.getHealth();
				NumberFormat nf=NumberFormat.getInstance();
				nf.setMaximumFractionDigits(3);
				nf.setGroupingUsed(false);
				// The player and the clicked entity are passed to the plugin here, after the
				// earlier removeEntity for the same player.
				plugin.addEntity(jugador,entidad);

				// Grouping is off, so the only comma the format can produce is the decimal
				// separator. That keeps the replace from merging thousands.
				players.set("Players."+jugador.getUniqueId()+".editing.health", ""+nf.format(health).replaceAll(",", "."));
				
				// On 1.8 and 1.9, Invulnerable is read from NBT using the same tag-and-c steps as
				// the tools above but without f. On other servers it comes from isInvulnerable.
				// The key is written only when the value is exactly 1 or true.
				if(Bukkit.getVersion().contains("1.8")){
					String version=Bukkit.getServer().getClass().getPackage().getName();
					if(version.contains("_R1")){
						net.minecraft.server.v1_8_R1.Entity nmsEntity=((org.bukkit.craftbukkit.v1_8_R1.entity.CraftEntity) entidad).getHandle();
						NBTTagCompound compound=nmsEntity.getNBTTag();
						
						if(compound == null){
							compound = new NBTTagCompound();
						}
						nmsEntity.c(compound);
						int i=compound.getInt("Invulnerable");
						if(i==1){
							players.set("Players."+jugador.getUniqueId()+".editing.invulnerable", "true");
						}
					}else if(version.contains("_R2")){
						net.minecraft.server.v1_8_R2.Entity nmsEntity=((org.bukkit.craftbukkit.v1_8_R2.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_8_R2.NBTTagCompound compound=nmsEntity.getNBTTag();
						
						if(compound == null){
							compound = new net.minecraft.server.v1_8_R2.NBTTagCompound();
						}
						nmsEntity.c(compound);
						int i=compound.getInt("Invulnerable");
						if(i==1){
							players.set("Players."+jugador.getUniqueId()+".editing.invulnerable", "true");
						}
					}else if(version.contains("_R3")){
						net.minecraft.server.v1_8_R3.Entity nmsEntity=((org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_8_R3.NBTTagCompound compound=nmsEntity.getNBTTag();
						
						if(compound == null){
							compound = new net.minecraft.server.v1_8_R3.NBTTagCompound();
						}
						nmsEntity.c(compound);
						int i=compound.getInt("Invulnerable");
						if(i==1){
							players.set("Players."+jugador.getUniqueId()+".editing.invulnerable", "true");
						}
					}
				}else if(Bukkit.getVersion().contains("1.9")){
					String version=Bukkit.getServer().getClass().getPackage().getName();
					if(version.contains("_R1")){
						// This branch casts to CraftLivingEntity and holds an EntityLiving handle,
						// while the R2 branch uses CraftEntity. Both pass a new compound to c
						// before reading it.
						net.minecraft.server.v1_9_R1.EntityLiving nmsEntity=((org.bukkit.craftbukkit.v1_9_R1.entity.CraftLivingEntity) entidad).getHandle();
						net.minecraft.server.v1_9_R1.NBTTagCompound compound=new net.minecraft.server.v1_9_R1.NBTTagCompound();
						
						nmsEntity.c(compound);
						int i=compound.getInt("Invulnerable");
						if(i==1){
							players.set("Players."+jugador.getUniqueId()+".editing.invulnerable", "true");
						}
					}else if(version.contains("_R2")){
						net.minecraft.server.v1_9_R2.Entity nmsEntity=((org.bukkit.craftbukkit.v1_9_R2.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_9_R2.NBTTagCompound compound=new net.minecraft.server.v1_9_R2.NBTTagCompound();
						
						nmsEntity.c(compound);
						int i=compound.getInt("Invulnerable");
						if(i==1){
							players.set("Players."+jugador.getUniqueId()+".editing.invulnerable", "true");
						}
					}
				}else{
					// Without version-specific access, the Bukkit getter decides whether the
					// invulnerable key is written.
					if(entidad.isInvulnerable()){
						players.set("Players."+jugador.getUniqueId()+".editing.invulnerable", "true");
					}
				}
					
				// These three getters need no version split. persistence is the inverse of
				// getRemoveWhenFarAway, so an entity that is not removed when far away gets
				// persistence set to true.
				if(entidad.getRemoveWhenFarAway()==false){
					players.set("Players."+jugador.getUniqueId()+".editing.persistence", "true");
				}
				if(entidad.isCustomNameVisible()){
					players.set("Players."+jugador.getUniqueId()+".editing.customnamevisible", "true");
				}
				if(entidad.getCanPickupItems()){
					players.set("Players."+jugador.getUniqueId()+".editing.canpickupitems", "true");
				}
				// Baby and Type are helpers created on every click. isbaby is written only when
				// isBaby accepts the entity.
				Baby b=new Baby();
				if(b.isBaby(entidad)){
					players.set("Players."+jugador.getUniqueId()+".editing.isbaby", "true");
				}
				Type t=new Type();
				// appearance is written only for types that canHaveType accepts, and it holds
				// whatever string getType returns for this entity.
				if(t.canHaveType(entidad.getType())){
					String tipo=t.getType(entidad);
					players.set("Players."+jugador.getUniqueId()+".editing.appearance", tipo);
				}
				// Each active effect becomes name;amplifier, so an effect with amplifier 1 is
				// saved as, for example, SPEED;1. The effects key is written only when at least
				// one effect is active.
				List<PotionEffect> efectos=(List<PotionEffect>) entidad.getActivePotionEffects();
				List<String> lista=new ArrayList<String>();
				if(efectos.isEmpty()==false){
					for(int i=0;i<efectos.size();i++){
						String name=efectos.get(i).getType().getName();
						int level=efectos.get(i).getAmplifier();
						String junto=name+";"+level;
						lista.add(junto);
					}
					players.set("Players."+jugador.getUniqueId()+".editing.effects", lista);
				}
				
				// On 1.8 and 1.9, nogravity is set from the NoAI tag, written when that tag equals
				// 1. On other servers it comes from hasGravity, written when that returns false.
				if(Bukkit.getVersion().contains("1.8")){
					String version=Bukkit.getServer().getClass().getPackage().getName();
					if(version.contains("_R1")){
						net.minecraft.server.v1_8_R1.Entity nmsEntity=((org.bukkit.craftbukkit.v1_8_R1.entity.CraftEntity) entidad).getHandle();
						NBTTagCompound compound=nmsEntity.getNBTTag();
						
						if(compound == null){
							compound = new NBTTagCompound();
						}
						nmsEntity.c(compound);
						int i=compound.getInt("NoAI");
						if(i==1){
							players.set("Players."+jugador.getUniqueId()+".editing.nogravity", "true");
						}
					}else if(version.contains("_R2")){
						net.minecraft.server.v1_8_R2.Entity nmsEntity=((org.bukkit.craftbukkit.v1_8_R2.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_8_R2.NBTTagCompound compound=nmsEntity.getNBTTag();
						
						if(compound == null){
							compound = new net.minecraft.server.v1_8_R2.NBTTagCompound();
						}
						nmsEntity.c(compound);
						int i=compound.getInt("NoAI");
						if(i==1){
							players.set("Players."+jugador.getUniqueId()+".editing.nogravity", "true");
						}
					}else if(version.contains("_R3")){
						net.minecraft.server.v1_8_R3.Entity nmsEntity=((org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_8_R3.NBTTagCompound compound=nmsEntity.getNBTTag();
						
						if(compound == null){
							compound = new net.minecraft.server.v1_8_R3.NBTTagCompound();
						}
						nmsEntity.c(compound);
						int i=compound.getInt("NoAI");
						if(i==1){
							players.set("Players."+jugador.getUniqueId()+".editing.nogravity", "true");
						}
					}
				}else if(Bukkit.getVersion().contains("1.9")){
					String version=Bukkit.getServer().getClass().getPackage().getName();
					if(version.contains("_R1")){
						net.minecraft.server.v1_9_R1.EntityLiving nmsEntity=((org.bukkit.craftbukkit.v1_9_R1.entity.CraftLivingEntity) entidad).getHandle();
						net.minecraft.server.v1_9_R1.NBTTagCompound compound=new net.minecraft.server.v1_9_R1.NBTTagCompound();
						
						nmsEntity.c(compound);
						int i=compound.getInt("NoAI");
						if(i==1){
							players.set("Players."+jugador.getUniqueId()+".editing.nogravity", "true");
						}
					}else if(version.contains("_R2")){
						net.minecraft.server.v1_9_R2.Entity nmsEntity=((org.bukkit.craftbukkit.v1_9_R2.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_9_R2.NBTTagCompound compound=new net.minecraft.server.v1_9_R2.NBTTagCompound();
						
						nmsEntity.c(compound);
						int i=compound.getInt("NoAI");
						if(i==1){
							players.set("Players."+jugador.getUniqueId()+".editing.nogravity", "true");
						}
					}
				}else{
					if(entidad.hasGravity()==false){
						players.set("Players."+jugador.getUniqueId()+".editing.nogravity", "true");
					}
				}
				
				// silent follows the same pattern, using the Silent tag on 1.8 and 1.9 and
				// isSilent on other servers, and it is written only when the value is 1 or true.
				if(Bukkit.getVersion().contains("1.8")){
					String version=Bukkit.getServer().getClass().getPackage().getName();
					if(version.contains("_R1")){
						net.minecraft.server.v1_8_R1.Entity nmsEntity=((org.bukkit.craftbukkit.v1_8_R1.entity.CraftEntity) entidad).getHandle();
						NBTTagCompound compound=nmsEntity.getNBTTag();
						
						if(compound == null){
							compound = new NBTTagCompound();
						}
						nmsEntity.c(compound);
						int i=compound.getInt("Silent");
						if(i==1){
							players.set("Players."+jugador.getUniqueId()+".editing.silent", "true");
						}
					}else if(version.contains("_R2")){
						net.minecraft.server.v1_8_R2.Entity nmsEntity=((org.bukkit.craftbukkit.v1_8_R2.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_8_R2.NBTTagCompound compound=nmsEntity.getNBTTag();
						
						if(compound == null){
							compound = new net.minecraft.server.v1_8_R2.NBTTagCompound();
						}
						nmsEntity.c(compound);
						int i=compound.getInt("Silent");
						if(i==1){
							players.set("Players."+jugador.getUniqueId()+".editing.silent", "true");
						}
					}else if(version.contains("_R3")){
						net.minecraft.server.v1_8_R3.Entity nmsEntity=((org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_8_R3.NBTTagCompound compound=nmsEntity.getNBTTag();
						
						if(compound == null){
							compound = new net.minecraft.server.v1_8_R3.NBTTagCompound();
						}
						nmsEntity.c(compound);
						int i=compound.getInt("Silent");
						if(i==1){
							players.set("Players."+jugador.getUniqueId()+".editing.silent", "true");
						}
					}
				}else if(Bukkit.getVersion().contains("1.9")){
					String version=Bukkit.getServer().getClass().getPackage().getName();
					if(version.contains("_R1")){
						net.minecraft.server.v1_9_R1.EntityLiving nmsEntity=((org.bukkit.craftbukkit.v1_9_R1.entity.CraftLivingEntity) entidad).getHandle();
						net.minecraft.server.v1_9_R1.NBTTagCompound compound=new net.minecraft.server.v1_9_R1.NBTTagCompound();
						
						nmsEntity.c(compound);
						int i=compound.getInt("Silent");
						if(i==1){
							players.set("Players."+jugador.getUniqueId()+".editing.silent", "true");
						}
					}else if(version.contains("_R2")){
						net.minecraft.server.v1_9_R2.Entity nmsEntity=((org.bukkit.craftbukkit.v1_9_R2.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_9_R2.NBTTagCompound compound=new net.minecraft.server.v1_9_R2.NBTTagCompound();
						
						nmsEntity.c(compound);
						int i=compound.getInt("Silent");
						if(i==1){
							players.set("Players."+jugador.getUniqueId()+".editing.silent", "true");
						}
					}
				}else{
					if(entidad.isSilent()){
						players.set("Players."+jugador.getUniqueId()+".editing.silent", "true");
					}
				}
				
				// The second save persists everything written since the first one.
				// inventarioOpciones receives the entity type and false, and it runs only after
				// that save.
				plugin.savePlayers();
				ic.inventarioOpciones(entidad.getType(), false, jugador);
			}
			}catch(ClassCastException ex){
				//La entidad no es una LivingEntity
			}
		}
		
		//Para guardar el equipamiento de las entidades
		@SuppressWarnings("deprecation")
		public void equipmentSetup(ItemStack armor,FileConfiguration players,Player jugador,String nombre,LivingEntity entidad){
			// Empty slots are skipped by comparing against a one-item AIR stack, and armor must be
			// non-null because isSimilar is called on it. Keys go under
			// Players.<uuid>.editing.equipment.<nombre>, where nombre is one of helmet,
			// chestplate, leggings, boots, hand or lefthand, as passed by clickEntidad.
			ItemStack air=new ItemStack(Material.AIR);
			if(armor.isSimilar(air)==false){
				
				if(nombre.equals("helmet")){
					// Only the helmet slot with this id and durability goes to a version class.
					// The package name is matched from 1_12_R1 down to 1_8_R1, and the first
					// match's setCabeza receives the item, the player and the slot name. A server
					// that matches none of them skips this step, and the slot's other keys below
					// are still written.
					if(armor.getTypeId()==397 && armor.getDurability()==3){
						String version=Bukkit.getServer().getClass().getPackage().getName();
						if(version.contains("1_12_R1")) {
							V1_12 u=new V1_12(plugin);
							u.setCabeza(armor, jugador, nombre);
						}else if(version.contains("1_11_R1")) {
							V1_11 u=new V1_11(plugin);
							u.setCabeza(armor, jugador, nombre);
						}else if(version.contains("1_10_R1")) {
							V1_10 u=new V1_10(plugin);
							u.setCabeza(armor, jugador, nombre);
						}else if(version.contains("1_9_R2")) {
							V1_9_R2 u=new V1_9_R2(plugin);
							u.setCabeza(armor, jugador, nombre);
						}else if(version.contains("1_9_R1")) {
							V1_9_R1 u=new V1_9_R1(plugin);
							u.setCabeza(armor, jugador, nombre);
						}else if(version.contains("1_8_R3")) {
							V1_8_R3 u=new V1_8_R3(plugin);
							u.setCabeza(armor, jugador, nombre);
						}else if(version.contains("1_8_R2")) {
							V1_8_R2 u=new V1_8_R2(plugin);
							u.setCabeza(armor, jugador, nombre);
						}else if(version.contains("1_8_R1")) {
							V1_8_R1 u=new V1_8_R1(plugin);
							u.setCabeza(armor, jugador, nombre);
						}
					}
				}
				
				// Items with these four ids have their meta cast to LeatherArmorMeta. The color is
				// stored as the decimal string of its RGB int, so pure red, 0xFF0000, is saved as
				// 16711680.
				if(armor.getTypeId()==298 || armor.getTypeId()==299 || armor.getTypeId()==300 || armor.getTypeId()==301){
					LeatherArmorMeta meta=(LeatherArmorMeta) armor.getItemMeta();
					int color=meta.getColor().asRGB();
					players.set("Players."+jugador.getUniqueId()+".editing.equipment."+nombre+".color", ""+color);
				}
			
				// The numeric id is stored as an int. datavalue is stored as a string and only
				// when it is nonzero, so a missing key means 0.
				players.set("Players."+jugador.getUniqueId()+".editing.equipment."+nombre+".id", armor.getTypeId());
				short datavalue=armor.getDurability();
				if(datavalue!=0){
					players.set("Players."+jugador.getUniqueId()+".editing.equipment."+nombre+".datavalue", ""+datavalue);
				}
				
				// Drop chances are rounded up to 3 digits from the float's own decimal form, so 0.085f
				// prints as "0.085", and 1.0 prints as "1". A chance of 0 is skipped entirely.
				DecimalFormat df = new DecimalFormat("#.###");
				// DecimalFormat uses the default locale's symbols, which is why every drop-chance
				// string below passes through a comma-to-dot replace.
				df.setRoundingMode(RoundingMode.CEILING);
				
				// Only the block whose name matches this call's nombre runs, and each uses its own
				// getter. The key paths are spelled out in full rather than built from nombre. The
				// off-hand getter is reached only when clickEntidad passes lefthand, which it does
				// only off 1.8.
				if(nombre.equals("helmet") && entidad.getEquipment().getHelmetDropChance()!=0){
					float drop=entidad.getEquipment().getHelmetDropChance();
					players.set("Players."+jugador.getUniqueId()+".editing.equipment.helmet.dropchance", df.format(Double.valueOf(Float.toString(drop))).replaceAll(",", "."));	
				}
				if(nombre.equals("chestplate") && entidad.getEquipment().getChestplateDropChance()!=0){
					float drop=entidad.getEquipment().getChestplateDropChance();
					players.set("Players."+jugador.getUniqueId()+".editing.equipment.chestplate.dropchance", df.format(Double.valueOf(Float.toString(drop))).replaceAll(",", "."));	
				}
				if(nombre.equals("leggings") && entidad.getEquipment().getLeggingsDropChance()!=0){
					float drop=entidad.getEquipment().getLeggingsDropChance();
					players.set("Players."+jugador.getUniqueId()+".editing.equipment.leggings.dropchance", df.format(Double.valueOf(Float.toString(drop))).replaceAll(",", "."));	
				}
				if(nombre.equals("boots") && entidad.getEquipment().getBootsDropChance()!=0){
					float drop=entidad.getEquipment().getBootsDropChance();
					players.set("Players."+jugador.getUniqueId()+".editing.equipment.boots.dropchance", df.format(Double.valueOf(Float.toString(drop))).replaceAll(",", "."));	
				}
				if(nombre.equals("hand") && entidad.getEquipment().getItemInHandDropChance()!=0){
					float drop=entidad.getEquipment().getItemInHandDropChance();
					players.set("Players."+jugador.getUniqueId()+".editing.equipment.hand.dropchance", df.format(Double.valueOf(Float.toString(drop))).replaceAll(",", "."));	
				}
				if(nombre.equals("lefthand") && entidad.getEquipment().getItemInOffHandDropChance()!=0){
					float drop=entidad.getEquipment().getItemInOffHandDropChance();
					players.set("Players."+jugador.getUniqueId()+".editing.equipment.lefthand.dropchance", df.format(Double.valueOf(Float.toString(drop))).replaceAll(",", "."));	
				}
				
				// Color codes in names and lore are stored with & in place of the section sign.
				// The regex \xa7 matches that character, so a name shown as §cSword is saved as
				// &cSword, the form that translateAlternateColorCodes with '&' turns back into
				// colors.
				if(armor.hasItemMeta()){
					if(armor.getItemMeta().hasDisplayName()){
						players.set("Players."+jugador.getUniqueId()+".editing.equipment."+nombre+".name", armor.getItemMeta().getDisplayName().replaceAll("\\xa7", "&"));
					}
					if(armor.getItemMeta().hasLore()){
						// Each lore line is rewritten in the list returned by getLore, and that
						// list is then stored as the lore key.
						List<String> loreList=armor.getItemMeta().getLore();
						for(int c=0;c<loreList.size();c++){
							loreList.set(c, loreList.get(c).replaceAll("\\xa7", "&"));
						}
						players.set("Players."+jugador.getUniqueId()+".editing.equipment."+nombre+".lore", loreList);
					}
					if(armor.getItemMeta().hasEnchants()){
						// Enchantments are stored as name;level strings in the iteration order of
						// the map from getEnchantments, so a level 3 DURABILITY enchantment
						// becomes DURABILITY;3.
						Map<Enchantment, Integer> e=armor.getEnchantments();
						List<String> enchantments=new ArrayList<String>();
						for (Map.Entry<Enchantment, Integer> entry : e.entrySet()) {
						    String enchant=entry.getKey().getName();
						    int level=entry.getValue();
						    String juntos=enchant+";"+level;
							enchantments.add(juntos);
						}
						players.set("Players."+jugador.getUniqueId()+".editing.equipment."+nombre+".enchants", enchantments);
					}
				}
			}
			
		}
		
		//Las herramientas: disable, enable y modifier
		public ItemStack[] getHerramientas(){
			// These tool items are handed out by /eo tools and rebuilt on every click to compare with
			// isSimilar. The held item must match material, data value (14 here, 11 for enable), name
			// and lore exactly, so any change to these strings also stops existing tools from working.
			ItemStack disable=new ItemStack(Material.STAINED_GLASS,1,(short) 14);
			// Each tool is built the same way: take the meta, set a display name and lore with &
			// codes translated into section-sign codes, then write the meta back. Without
			// setItemMeta, the stack would carry no name or lore, because getItemMeta hands out a
			// copy.
			ItemMeta disablemeta=disable.getItemMeta();
			disablemeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&4&lDisable &2&lEntity"));
			List<String> disableList=new ArrayList<String>();
			disableList.add(ChatColor.translateAlternateColorCodes('&',"&8[&eRight click to disable an Entity&8]"));
			disableList.add(ChatColor.translateAlternateColorCodes('&',"&7Disabling an entity means that it will no"));
			disableList.add(ChatColor.translateAlternateColorCodes('&',"&7longer try to move or attack."));
			disablemeta.setLore(disableList);
			disable.setItemMeta(disablemeta);
			
			// It uses the same material as disable and differs only in its data value, name and
			// lore.
			ItemStack enable=new ItemStack(Material.STAINED_GLASS,1,(short) 11);
			ItemMeta enablemeta=enable.getItemMeta();
			enablemeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&a&lEnable &2&lEntity"));
			List<String> enableList=new ArrayList<String>();
			enableList.add(ChatColor.translateAlternateColorCodes('&',"&8[&eRight click to enable an Entity&8]"));
			enableList.add(ChatColor.translateAlternateColorCodes('&',"&7Enabling an entity means that it will return"));
			enableList.add(ChatColor.translateAlternateColorCodes('&',"&7to its normal state."));
			enablemeta.setLore(enableList);
			enable.setItemMeta(enablemeta);
			
			// The modifier has no data value and only one lore line.
			ItemStack modifier=new ItemStack(Material.BLAZE_ROD,1);
			ItemMeta modifiermeta=modifier.getItemMeta();
			modifiermeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&2&lEntity &9&lModifier"));
			List<String> modifierList=new ArrayList<String>();
			modifierList.add(ChatColor.translateAlternateColorCodes('&',"&8[&eRight click to edit an Entity&8]"));
			modifiermeta.setLore(modifierList);
			modifier.setItemMeta(modifiermeta);
			// The order matters, because clickEntidad reads index 0 as disable, 1 as enable and 2
			// as modifier.
			return new ItemStack[]{disable,enable,modifier};
		}
}
