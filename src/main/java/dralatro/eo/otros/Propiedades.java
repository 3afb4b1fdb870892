/*
 * Fixed lookup tables keyed by entity type or slot number, with no state shared between calls.
 * getHealth and getAttackDamage map an EntityType to an int and return 0 for any type they don't
 * list. getTypeMonster, getTypeAnimal and getTypeOthers map a slot number to an EntityType and
 * return null for slots they don't list. Types added in later releases are compared only after
 * Bukkit.getVersion() is found to contain one of the release strings named beside them, so those
 * constants are read only on matching servers.
 */
package dralatro.eo.otros;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;

public class Propiedades {

	/**
	 * The first equals test that matches returns its value, e.g. a COW gives 10 and an IRON_GOLEM
	 * 100. Types with no branch end at the final return of 0, so callers get 0 rather than an
	 * error.
	 */
	public int getHealth(EntityType tipo){
		
		if(tipo.equals(EntityType.BAT)){
			return 6;
		}else if(tipo.equals(EntityType.CHICKEN)){
			return 4;
		}else if(tipo.equals(EntityType.COW)){
			return 10;
		}else if(tipo.equals(EntityType.MUSHROOM_COW)){
			return 10;
		}else if(tipo.equals(EntityType.OCELOT)){
			return 10;
		}else if(tipo.equals(EntityType.PIG)){
			return 10;
		}else if(tipo.equals(EntityType.RABBIT)){
			return 3;
		}else if(tipo.equals(EntityType.SHEEP)){
			return 8;
		}else if(tipo.equals(EntityType.SQUID)){
			return 10;
		}else if(tipo.equals(EntityType.VILLAGER)){
			return 20;
		}else if(tipo.equals(EntityType.ENDERMAN)){
			return 40;
		}else if(tipo.equals(EntityType.WOLF)){
			return 8;
		}else if(tipo.equals(EntityType.PIG_ZOMBIE)){
			return 20;
		}else if(tipo.equals(EntityType.HORSE)){
			return 15;
		}else if(tipo.equals(EntityType.BLAZE)){
			return 20;
		}else if(tipo.equals(EntityType.CAVE_SPIDER)){
			return 12;
		}else if(tipo.equals(EntityType.CREEPER)){
			return 20;
		}else if(tipo.equals(EntityType.ENDERMITE)){
			return 8;
		}else if(tipo.equals(EntityType.GHAST)){
			return 10;
		}else if(tipo.equals(EntityType.GUARDIAN)){
			return 30; //20 de vida y 10 de armadura
		}else if(tipo.equals(EntityType.MAGMA_CUBE)){
			return 16;
		}else if(tipo.equals(EntityType.SLIME)){
			return 16;
		}else if(tipo.equals(EntityType.SILVERFISH)){
			return 8;
		}else if(tipo.equals(EntityType.SKELETON)){
			return 20;
		}else if(tipo.equals(EntityType.SPIDER)){
			return 16;
		}else if(tipo.equals(EntityType.WITCH)){
			return 26;
		}else if(tipo.equals(EntityType.ZOMBIE)){
			return 20;
		}else if(tipo.equals(EntityType.IRON_GOLEM)){
			return 100;
		}else if(tipo.equals(EntityType.SNOWMAN)){
			return 4;
		}else if(Bukkit.getVersion().contains("1.10") || Bukkit.getVersion().contains("1.11") || 
				Bukkit.getVersion().contains("1.12") || Bukkit.getVersion().contains("1.9")){
			// The version test is the last else-if of the chain, so it runs only when none of the
			// older types matched. The blocks after it are separate ifs and are checked for every
			// type still unmatched.
			if(tipo.equals(EntityType.SHULKER)){
				return 30; //20(health) + 10(armor)
			}
		}
		
		// Each block names every release string from the one that added its types onward. A
		// version string containing 1.11 passes this block and the next one, but not the 1.12
		// block.
		if(Bukkit.getVersion().contains("1.10") || Bukkit.getVersion().contains("1.11") || Bukkit.getVersion().contains("1.12")){
			if(tipo.equals(EntityType.STRAY)){
				return 20;
			}else if(tipo.equals(EntityType.HUSK)){
				return 20;
			}else if(tipo.equals(EntityType.POLAR_BEAR)){
				return 30;
			}
		}
		
		if(Bukkit.getVersion().contains("1.11") || Bukkit.getVersion().contains("1.12")){
			if(tipo.equals(EntityType.EVOKER)){
				return 24;
			}else if(tipo.equals(EntityType.VINDICATOR)){
				return 24;
			}else if(tipo.equals(EntityType.VEX)){
				return 14;
			}else if(tipo.equals(EntityType.LLAMA)){
				return 15;
			}
		}
		
		if(Bukkit.getVersion().contains("1.12")){
			if(tipo.equals(EntityType.ILLUSIONER)){
				return 32;
			}else if(tipo.equals(EntityType.PARROT)){
				return 6;
			}
		}
		
		// Not-found value, reached for example by a PARROT on a server whose version string lacks
		// 1.12.
		return 0;
	}
	
	/**
	 * The chain has the same shape as getHealth but covers fewer types. Passive ones such as COW,
	 * PIG or VILLAGER have no branch here and return 0.
	 */
	public int getAttackDamage(EntityType tipo) {
		
		if(tipo.equals(EntityType.ENDERMAN)) {
			return 7;
		} else if(tipo.equals(EntityType.WOLF)){
			return 4;
		} else if(tipo.equals(EntityType.PIG_ZOMBIE)){
			return 9; //4.5 damage w/sword
		} else if(tipo.equals(EntityType.BLAZE)){
			return 6;
		} else if(tipo.equals(EntityType.CAVE_SPIDER)){
			return 2;
		} else if(tipo.equals(EntityType.CREEPER)){
			return 97; //Deadly
		} else if(tipo.equals(EntityType.ENDERMITE)){
			return 2; 
		} else if(tipo.equals(EntityType.GHAST)){
			return 6; //It is indirect but still
		} else if(tipo.equals(EntityType.GUARDIAN)){
			return 6;
		} else if(tipo.equals(EntityType.MAGMA_CUBE)){
			return 6;
		} else if(tipo.equals(EntityType.SLIME)){
			return 4; //Increased + per size
		} else if(tipo.equals(EntityType.SILVERFISH)){
			return 1;
		} else if(tipo.equals(EntityType.SKELETON)){
			return 4; //Bow
		} else if(tipo.equals(EntityType.SPIDER)){
			return 2;
		} else if(tipo.equals(EntityType.ZOMBIE)){
			return 3;
		}else if(tipo.equals(EntityType.IRON_GOLEM)){
			return 7;
		}else if(Bukkit.getVersion().contains("1.10") || Bukkit.getVersion().contains("1.11") || 
				Bukkit.getVersion().contains("1.12") || Bukkit.getVersion().contains("1.9")){
			if(tipo.equals(EntityType.SHULKER)){
				return 4; //not confirmed
			}
		}
		
		if(Bukkit.getVersion().contains("1.10") || Bukkit.getVersion().contains("1.11") || Bukkit.getVersion().contains("1.12")){
			if(tipo.equals(EntityType.POLAR_BEAR)){
				return 6;
			}
		}
		
		if(Bukkit.getVersion().contains("1.11") || Bukkit.getVersion().contains("1.12")){
			if(tipo.equals(EntityType.VEX)){
				return 9;
			}else if(tipo.equals(EntityType.VINDICATOR)){
				return 13;
			}else if(tipo.equals(EntityType.EVOKER)){
				return 6;
			}
		}
		
		if(Bukkit.getVersion().contains("1.12")){
			if(tipo.equals(EntityType.ILLUSIONER)){
				return 25;
			}
		}
		
		// This 0 also covers types that getHealth lists but this method does not, such as WITCH,
		// STRAY or HUSK.
		return 0;
	}
	
	/**
	 * Slots run 10-16, 19-25 and 28-34, three runs of seven. A slot in a gap, such as 17, 18, 26
	 * or 27, or outside the runs returns null, so callers must check for null.
	 */
	public EntityType getTypeMonster(int slot) {
		if(slot==10){
			return EntityType.ZOMBIE;
		}else if(slot==11){
			return EntityType.CREEPER;
		}else if(slot==12){
			return EntityType.SKELETON;
		}else if(slot==13){
			return EntityType.SPIDER;
		}else if(slot==14){
			return EntityType.SLIME;
		}else if(slot==15){
			return EntityType.GHAST;
		}else if(slot==16){
			return EntityType.PIG_ZOMBIE;
		}else if(slot==19){
			return EntityType.ENDERMAN;
		}else if(slot==20){
			return EntityType.CAVE_SPIDER;
		}else if(slot==21){
			return EntityType.SILVERFISH;
		}else if(slot==22){
			return EntityType.BLAZE;
		}else if(slot==23){
			return EntityType.MAGMA_CUBE;
		}else if(slot==24){
			return EntityType.WITCH;
		}else if(slot==25){
			return EntityType.ENDERMITE;
		}else if(slot==28){
			return EntityType.GUARDIAN;
		}else if(slot==29){
			return EntityType.SHULKER;
		}else if(slot==30){
			return EntityType.STRAY;
		}else if(slot==31){
			return EntityType.HUSK;
		}else if(slot==32){
			return EntityType.VINDICATOR;
		}else if(slot==33){
			return EntityType.EVOKER;
		}else if(slot==34){
			return EntityType.VEX;
		}
		return null;
	}
	
	/**
	 * Uses the same slot numbering as getTypeMonster but stops at 25, so slot 28 and above return
	 * null.
	 */
	public EntityType getTypeAnimal(int slot){
		if(slot==10){
			return EntityType.PIG;
		}else if(slot==11){
			return EntityType.SHEEP;
		}else if(slot==12){
			return EntityType.COW;
		}else if(slot==13){
			return EntityType.CHICKEN;
		}else if(slot==14){
			return EntityType.SQUID;
		}else if(slot==15){
			return EntityType.WOLF;
		}else if(slot==16){
			return EntityType.MUSHROOM_COW;
		}else if(slot==19){
			return EntityType.OCELOT;
		}else if(slot==20){
			return EntityType.HORSE;
		}else if(slot==21){
			return EntityType.BAT;
		}else if(slot==22){
			return EntityType.RABBIT;
		}else if(slot==23){
			return EntityType.POLAR_BEAR;
		}else if(slot==24){
			return EntityType.LLAMA;
		}else if(slot==25){
			return EntityType.PARROT;
		}
		return null;
	}
	
	/**
	 * Only slots 10, 11 and 12 map to a type; every other slot returns null.
	 */
	public EntityType getTypeOthers(int slot){
		if(slot==10){
			return EntityType.VILLAGER;
		}else if(slot==11){
			return EntityType.IRON_GOLEM;
		}else if(slot==12){
			return EntityType.SNOWMAN;
		}
		return null;
	}
	
	
	
}
